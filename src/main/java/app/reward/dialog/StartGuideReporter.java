/*
 * Sends the two app-guide start analytics events, each with its source and a first-launch flag.
 */
package app.reward.dialog;

import kotlin.TuplesKt;

public final class StartGuideReporter {
    public static final StartGuideReporter INSTANCE = new StartGuideReporter();

    private StartGuideReporter() {
    }

    public final void reportAppGuideStart(String source, boolean firstLaunch) {
        Analytics.INSTANCE.track("APP_Guide_Start", TuplesKt.to("source", source), TuplesKt.to("firstLaunch", firstLaunch));
    }

    public final void reportAppGuideStartBeforeBase(String source, boolean firstLaunch) {
        // Uses the same parameters as reportAppGuideStart but a separate event name.
        Analytics.INSTANCE.track("APP_Guide_Start_Before_BBase", TuplesKt.to("source", source), TuplesKt.to("firstLaunch", firstLaunch));
    }
}
