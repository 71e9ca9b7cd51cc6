/*
 * Asks the launcher to pin this app's home-screen widget, and reports when widgets are added or
 * removed. pinHomeWidget needs API 26 or later and isPinSupported to return true. It looks through
 * the installed widget providers for the first one whose package matches and requests that it be
 * pinned. Because isPinSupported returns false, no pin request is made.
 */
package app.reward.dialog;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.ListIterator;

public final class HomeWidgetPinner {
    public static final HomeWidgetPinner INSTANCE = new HomeWidgetPinner();
    private static final KeyValueStore store;

    private HomeWidgetPinner() {
    }

    public final void pinHomeWidget(Context context) {
        // requestPinAppWidget exists only from API 26 on, so older devices do nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            List<AppWidgetProviderInfo> providers = manager != null ? manager.getInstalledProviders() : null;
            if (isPinSupported()) {
                ListIterator<AppWidgetProviderInfo> iterator = providers != null ? providers.listIterator() : null;
                ComponentName target = null;
                // The iterator is null when there is no manager or provider list, which skips the
                // search.
                while (iterator != null && iterator.hasNext()) {
                    ComponentName provider = iterator.next().provider;
                    if (provider != null && provider.getPackageName().equals("com.androidhealth.steps.money")) {
                        target = provider;
                        break;
                    }
                }
                if (target != null && manager != null) {
                    // No configuration extras and no success callback are passed, so the caller is
                    // not told whether the user accepted.
                    manager.requestPinAppWidget(target, null, null);
                }
            }
        }
    }

    // Pinning is currently disabled.
    public final boolean isPinSupported() {
        return false;
    }

    public final void reportWidgetAdd() {
        Analytics.INSTANCE.track("Widgets_desktop_add");
    }

    public final void reportWidgetRemove() {
        Analytics.INSTANCE.track("Widgets_desktop_remove");
    }

    static {
        // The store is looked up once, when the class loads.
        store = KeyValueStore.Companion.getStore("appwidget");
    }
}
