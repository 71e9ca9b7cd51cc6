/*
 * Formats message with args through DRouterLogger.formatMessage and shows the result as a short
 * toast using the AppFacade context. Both fields must be set before run.
 */
package app.reward.dialog;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    String message;
    Object[] args;

    @Override
    public void run() {
        Context context = AppFacade.getContext();
        String msg = DRouterLogger.formatMessage(message, args);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
