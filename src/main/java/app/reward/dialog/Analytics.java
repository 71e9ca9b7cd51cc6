/*
 * Sends analytics events to the shared EventTracker instance. Each overload checks its arguments
 * for null, then passes the path on with no pairs, a map, or a copy of the given pairs.
 */
package app.reward.dialog;

import java.util.Arrays;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();
    
    private Analytics() {}
    
    public final void track(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        EventTracker.INSTANCE.putEvent(path, new Pair[0]);
    }
    
    public final void track(String path, Map<?, ?> extraData) {
        Intrinsics.checkNotNullParameter(path, "path");
        // A null map drops the whole event, so nothing at all is tracked for that path.
        if (extraData != null) {
            EventTracker.INSTANCE.putEvent(path, extraData);
        }
    }
    
    public final void track(String path, Pair<String, ? extends Object>... pairs) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        EventTracker.INSTANCE.putEvent(path, Arrays.copyOf(pairs, pairs.length));
    }
}
