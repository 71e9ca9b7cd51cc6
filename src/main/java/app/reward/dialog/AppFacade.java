package app.reward.dialog;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * The app's router. A path names a page to open or a handler to run; route, request and navigate
 * all build the same request, and navigate() and send() both carry it out.
 */
public final class AppFacade {
    private static Application context;
    private static final HashMap<String, String> pages = new HashMap<>();
    private static final HashMap<String, Runnable> handlers = new HashMap<>();

    private AppFacade() {
    }

    public static void init(Application application) {
        context = application;
        pages.put("/coinwheelweb", "com.calrenor.pig.treasure.money.coinwheel.CoinWheelWebActivity");
        pages.put("/redpocket100web", "com.calrenor.pig.treasure.money.redpocket100.RedPacket100WebActivity");
        pages.put("/mealweb", "com.calrenor.pig.treasure.money.meal.MealWebActivity");
        pages.put("/sleepweb", "com.calrenor.pig.treasure.money.sleep.SleepWebActivity");
        pages.put("/cashwithdrawweb", "com.fenririx.android.withdraw_impl.CashWithdrawWebActivity");
        // The balances are shown only by the Me tab and the home card, which read them again from
        // the server each time they become visible, so a refresh request has nothing more to do.
        Runnable balancesRefresh = () -> { };
        handlers.put("/updateCash", balancesRefresh);
        handlers.put("/updateCoin", balancesRefresh);
    }

    public static Context getContext() {
        return context;
    }

    public static Request route(String path) {
        return new Request(path);
    }

    public static Request request(String path) {
        return new Request(path);
    }

    public static Request navigate(String path) {
        return new Request(path);
    }

    public static final class Request {
        private final String path;
        private final Bundle extras = new Bundle();

        Request(String path) {
            this.path = path;
        }

        public Request withBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public void navigate() {
            String page = pages.get(path);
            if (page != null) {
                Intent intent = new Intent().setClassName(context, page).putExtras(extras);
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            Runnable handler = handlers.get(path);
            if (handler != null) {
                handler.run();
            } else {
                DRouterLogger.getCoreLogger().warn("no page or handler for %s", path);
            }
        }

        public void send() {
            navigate();
        }
    }
}
