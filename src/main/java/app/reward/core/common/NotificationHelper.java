/*
 * Posts and refreshes one ongoing, low-importance notification with today's step count and its
 * target. The constructor registers the channel first, so every later post has it on API 26 and
 * up. show sets the showing flag and posts; update stores the numbers and reposts only while that
 * flag is set; cancel and release clear it and remove the notification.
 */
package app.reward.core.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calrenor.pig.treasure.money.R;

import app.reward.dialog.UpdateCallback;

/**
 * The resident step notification (id 10001, the id WalkService runs in the foreground with):
 * today's steps and the step target.
 */
public class NotificationHelper {

    private static final int NOTIFICATION_ID = 10001;
    private static final String CHANNEL_ID = "step_counter";

    private final Context context;
    private final NotificationManager manager;
    private int steps;
    private int target;
    private boolean showing;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "计步",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void show() {
        showing = true;
        manager.notify(NOTIFICATION_ID, build());
    }

    public Notification build() {
        // Posting again under the same id replaces the notification, and setOnlyAlertOnce keeps
        // each refresh silent.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.shape_app_icon)
                .setContentTitle("今日步数 " + steps)
                .setContentText("目标 " + target + " 步")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    /**
     * Shows the new count while the notification is showing, then runs callback.
     */
    public void update(int steps, int target, UpdateCallback callback) {
        this.steps = steps;
        this.target = target;
        // While hidden the numbers are still kept, so the next show posts them without another
        // update.
        if (showing) {
            manager.notify(NOTIFICATION_ID, build());
        }
        // The callback runs whether or not anything was posted.
        if (callback != null) {
            callback.run();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void cancel() {
        showing = false;
        manager.cancel(NOTIFICATION_ID);
    }

    public void release() {
        cancel();
    }
}
