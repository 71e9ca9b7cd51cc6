/*
 * Application entry point that first stores itself in a static field, then runs startup in a fixed
 * order: key-value store, process lifecycle observation, A/B test data source, Timber logging, SDK
 * and ServiceLocator setup, and the network facade. It also keeps a static foreground flag that
 * process ON_START and ON_STOP flip. Other code reads that flag and the stored instance through
 * isInForeground, getAppInstance or the AppAccess helper.
 */
package com.calrenor.pig.treasure.money;

import android.app.Application;

import com.calrenor.pig.treasure.money.utils.ABTest;

import app.reward.dialog.AppFacade;
import app.reward.dialog.AppFuncManager;
import app.reward.dialog.AppStarter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.reward.dialog.EzManager;
import kotlin.jvm.functions.Function1;
import app.reward.dialog.GuidePrefs;
import kotlin.jvm.internal.Intrinsics;
import app.reward.dialog.KeyValueStore;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import timber.log.Timber;
import app.reward.dialog.MaterialLoader;
import androidx.lifecycle.OnLifecycleEvent;
import app.reward.dialog.PrivacyPolicyManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.reward.dialog.ServiceLocator;

public final class PigApp extends Application implements LifecycleObserver {

    /**
     * Null until onCreate runs; getAppOrThrow throws IllegalStateException while it is null.
     */
    private static Application appInstance;
    /**
     * Starts false, so code that runs before the first process ON_START sees the app as in the
     * background.
     */
    private static boolean foreground;
    public static final AppAccess appAccess = new AppAccess(null);

    private final void initAbTest() {
        EzManager.INSTANCE.setDataSource(ABTest.INSTANCE);
    }

    private final void initNetwork() {
        AppFacade.init(this);
    }

    public static final boolean isInForeground() {
        return foreground;
    }

    private final void initApp() {
        // Initialised before every other step of startup.
        KeyValueStore.Companion.initialize(this);
        LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "ProcessLifecycleOwner.get()");
        // Registering this Application with the process lifecycle makes ON_START and ON_STOP for
        // the whole app call onAppForeground and onAppBackground through PigApp_LifecycleAdapter.
        lifecycleOwner.getLifecycle().addObserver(this);
        initPlaceholderTwo();
        initAbTest();
        initPlaceholderOne();
        // The logger is planted before initSdk and initNetwork, so log calls made during those
        // steps reach ThreadLogTree.
        initLogger();
        initSdk();
        initNetwork();
        initPlaceholderThree();
    }

    public static final Application getAppInstance() {
        return appInstance;
    }

    private final void initPlaceholderOne() {}

    private final void initPlaceholderTwo() {}

    private final void initSdk() {
        AppStarter.init(this);
        // SdkSetup.instance is the configuration callback; it installs ApiConfig, the default
        // common config, PathEventReporter and an AppFunConfig.
        ServiceLocator.INSTANCE.init(this, (Function1) SdkSetup.instance);
        // The function manager starts and the widget guide is marked as shown only when the user
        // has already accepted the privacy policy; otherwise startup leaves both untouched.
        if (PrivacyPolicyManager.INSTANCE.isUserAccepted()) {
            AppFuncManager.INSTANCE.start();
            GuidePrefs.INSTANCE.setWidgetGuideShown(true);
        }
        MaterialLoader.setMockEnabled(true);
    }

    private final void initLogger() {
        Timber.plant(new ThreadLogTree());
    }

    private final void initPlaceholderThree() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackground() {
        foreground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForeground() {
        foreground = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initApp so that getAppInstance returns non-null to any code that initApp
        // triggers.
        appInstance = this;
        initApp();
    }

    /**
     * Static accessor exposed as PigApp.appAccess; each method reads PigApp's static state and
     * holds none of its own.
     */
    public static final class AppAccess {
        private AppAccess() {}

        public AppAccess(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isAppForeground() {
            return PigApp.isInForeground();
        }

        public final Application getAppOrThrow() throws Throwable {
            Application application = ((AppAccess) this).getAppInstance();
            if (application == null) {
                throw (Throwable) new IllegalStateException("Required value was null.".toString());
            }
            return application;
        }

        public final Application getAppInstance() {
            return PigApp.getAppInstance();
        }
    }
}
