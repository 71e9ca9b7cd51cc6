package app.reward.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Holds a process-wide force-debug switch and checks whether the app is marked debuggable.
 */
public final class DebugFlags {
    public static final DebugFlags INSTANCE = new DebugFlags();

    private static boolean forceDebug;

    private DebugFlags() {
    }

    public static final void setForceDebug(boolean value) {
        forceDebug = value;
    }

    public static final boolean getForceDebug() {
        return forceDebug;
    }

    /**
     * True if the app is marked debuggable or test-only. Each flag is read separately and counts
     * as false if reading it throws. forceDebug is not consulted here, so callers check
     * getForceDebug themselves.
     */
    public final boolean isDebuggable(Context context) {
        boolean bool;
        boolean bool2;
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            bool = (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ex) {
            bool = false;
        }
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            bool2 = (ai.flags & ApplicationInfo.FLAG_TEST_ONLY) != 0;
        } catch (Exception ex) {
            bool2 = false;
        }
        return bool || bool2;
    }
}
