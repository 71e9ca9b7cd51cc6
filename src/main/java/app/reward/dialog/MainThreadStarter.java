package app.reward.dialog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Starts services from the main thread. A start the system refuses (an app in the background
 * may not start services from Android 8) is logged and dropped.
 */
public final class MainThreadStarter {

    private static final MainThreadStarter instance = new MainThreadStarter();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadStarter() {
    }

    public static MainThreadStarter getInstance() {
        return instance;
    }

    public void startService(Context context, final Class<? extends Service> serviceClass) {
        final Context appContext = context.getApplicationContext();
        handler.post(() -> {
            try {
                appContext.startService(new Intent(appContext, serviceClass));
            } catch (RuntimeException e) {
                Log.w("MainThreadStarter", "start " + serviceClass.getSimpleName() + " refused", e);
            }
        });
    }
}
