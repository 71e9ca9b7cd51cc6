package app.reward.dialog;

import android.app.Service;
import android.content.Intent;

/**
 * Service that hands every start intent to onGetIntent and lets the subclass choose the start
 * mode.
 */
public abstract class ReceiverService extends Service {

    protected abstract int getStartFlags(Intent intent);

    public abstract void onGetIntent(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onGetIntent(intent);
        return getStartFlags(intent);
    }
}
