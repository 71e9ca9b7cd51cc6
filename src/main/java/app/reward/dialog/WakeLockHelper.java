/*
 * Keeps at most one partial wake lock for the process, releasing any previous one before acquiring
 * a new one with a timeout chosen by the hour of day.
 */
package app.reward.dialog;

import android.content.Context;
import android.os.PowerManager;

import java.util.Calendar;

public class WakeLockHelper {

    private static PowerManager.WakeLock wakeLock = null;


    public static synchronized void acquireWakeLock(Context context, String tag) {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            wakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // From 23:00 to 06:59 local time the lock lasts 5 seconds, and otherwise 5 minutes. At
            // 06:30, hour is 6, so the lock lasts 5 seconds.
            if (hour >= 23 || hour <= 6) {
                wakeLock.acquire(5000);
            } else {
                wakeLock.acquire(300000);
            }

        }
    }

}
