/*
 * Forwards each reported event path and its data map unchanged to Analytics.INSTANCE.track.
 * SdkSetup registers it as the ServiceLocator listener.
 */
package com.calrenor.pig.treasure.money;

import java.util.Map;

import app.reward.dialog.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class PathEventReporter implements app.reward.dialog.EventReporter {

    PathEventReporter() {}

    @Override
    public void report(String path, Map<?, ?> data) {
        Intrinsics.checkNotNullParameter(path, "path");
        Analytics.INSTANCE.track(path, data);
    }
}
