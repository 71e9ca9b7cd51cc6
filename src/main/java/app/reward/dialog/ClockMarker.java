/*
 * Records, in one static field, the milliseconds since boot at the moment markStart is last
 * called.
 */
package app.reward.dialog;

import android.os.SystemClock;

// 记录开始时间
public class ClockMarker {

    private static Long startTime = -1l;

    /**
     * Clock Mark Start time.
     */
    public static void markStart() {
        startTime = SystemClock.elapsedRealtime();
    }
}
