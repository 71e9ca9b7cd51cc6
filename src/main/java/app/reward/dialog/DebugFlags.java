/*
 * Tells whether the running app is built as debuggable or test-only by reading its application
 * flags, and keeps a process-wide forceDebug switch that is set and read through static accessors.
 */
package app.reward.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;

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

    public final boolean isDebuggable(Context context) {
        boolean debuggable;
        boolean testOnly;
        // Each flag is read in its own try, so if reading the first one throws, the test-only flag
        // can still make the result true.
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            debuggable = (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ex) {
            debuggable = false;
        }
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            testOnly = (ai.flags & ApplicationInfo.FLAG_TEST_ONLY) != 0;
        } catch (Exception ex) {
            testOnly = false;
        }
        return debuggable || testOnly;
    }
}
