package app.reward.dialog;

import android.app.Application;

import com.calrenor.pig.treasure.money.walk.WalkService;
import com.cootek.business.bbase;

/**
 * First step of the SDK start: the business SDK behind the ad materials gets the application, and
 * the walking service starts counting steps.
 */
public final class AppStarter {
    private AppStarter() {
    }

    public static void init(Application application) {
        bbase.init(application);
        MainThreadStarter.getInstance().startService(application, WalkService.class);
    }
}
