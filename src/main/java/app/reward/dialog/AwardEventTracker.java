package app.reward.dialog;

import kotlin.TuplesKt;

public final class AwardEventTracker {
    public static final AwardEventTracker INSTANCE = new AwardEventTracker();

    private AwardEventTracker() {
    }

    public final void trackRewardComplete() {
        Analytics.INSTANCE.track("APP/sleepGot/gotPop_reward_complete");
    }

    /**
     * dayLeft is nullable and is passed straight to TuplesKt.to along with type.
     */
    public final void trackShow(String type, Integer dayLeft) {
        Analytics.INSTANCE.track("APP/sleepGot/gotPop_show", TuplesKt.to("type", type), TuplesKt.to("dayLeft", dayLeft));
    }
}
