package app.reward.dialog;

import android.os.SystemClock;

// 注释作用： 制作一个Start时间 的
public class ClockMarker {

    /**
     * -1 means not yet marked. elapsedRealtime ignores wall-clock changes.
     */
    private static Long startTime = -1l;

    /**
     * Clock Mark Start time.
     */
    public static void markStart() {
        startTime = SystemClock.elapsedRealtime();
    }
}
