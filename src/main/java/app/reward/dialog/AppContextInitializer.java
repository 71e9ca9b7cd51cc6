package app.reward.dialog;

import android.content.Context;

/**
 * Hands the application context to the shared modules that open their storage with it.
 */
public final class AppContextInitializer {
    private AppContextInitializer() {
    }

    public static void init(Context context) {
        DbManager.getInstance().init(context);
        StepDatabase.getInstance().init(context);
    }
}
