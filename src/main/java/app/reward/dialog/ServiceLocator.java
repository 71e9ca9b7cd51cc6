/*
 * Process-wide holder for the application context, an event listener, the app config and two
 * lazily created services. init stores the application context, initializes the key-value store
 * and AppContextInitializer, runs the caller's block against this object, then copies config
 * values into AppFuncCacheConfig.
 */
package app.reward.dialog;

import android.content.Context;

import com.fenririx.android.common.remoteconfig.CommonConfigManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ServiceLocator {

    public static final ServiceLocator INSTANCE = new ServiceLocator();

    static final KProperty[] properties;

    static {
        // Slot 0 describes the network property and slot 1 the config-manager property; each
        // getter reads its matching slot.
        properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "network", "getNetwork()Lcom/fenririx/android/common/network/Network;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "commonConfigManager", "getCommonConfigManager()Lcom/fenririx/android/common/remoteconfig/CommonConfigManager;"))};
    }

    /**
     * Null until init receives a context whose application context is non-null.
     */
    private static Context appContext;
    private static EventReporter listener;
    /**
     * init reads this right after its block runs, so setConfig must be called before or inside
     * that block for its values to reach AppFuncCacheConfig.
     */
    private static AppFunConfig config;

    private static final Lazy networkLazy = LazyKt.lazy(NetworkProvider.INSTANCE);
    private static final Lazy commonConfigManagerLazy = LazyKt.lazy(CommonConfigManagerProvider.INSTANCE);

    private ServiceLocator() {
    }

    public final Context getAppContext() {
        return appContext;
    }

    public final void init(Context context, Function1<? super ServiceLocator, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // A null context skips everything, including the block.
        if (context != null) {
            context = context.getApplicationContext();
            if (context != null) {
                appContext = context;
                KeyValueStore.Companion.initialize(context);
                AppContextInitializer.init(context);
            }
            // The block runs even when getApplicationContext returned null; in that case
            // appContext, the store and AppContextInitializer are left untouched.
            block.invoke(this);
            AppFunConfig currentConfig = config;
            if (currentConfig != null) {
                // Mapping: retryCounts goes to maxRetries, retryTimes to queryInterval,
                // refreshTime to cacheDuration and autoRefresh to enabled; failureCount and ready
                // are not changed.
                AppFuncCacheConfig.INSTANCE.setMaxRetries(currentConfig.getRetryCounts());
                AppFuncCacheConfig.INSTANCE.setQueryInterval(currentConfig.getRetryTimes());
                AppFuncCacheConfig.INSTANCE.setCacheDuration(currentConfig.getRefreshTime());
                AppFuncCacheConfig.INSTANCE.setEnabled(currentConfig.getAutoRefresh());
            }
        }
    }

    public final void setConfig(AppFunConfig configData) {
        config = configData;
    }

    public final void setListener(EventReporter reportListener) {
        listener = reportListener;
    }

    public final CommonConfigManager getCommonConfigManager() {
        Lazy lazy = commonConfigManagerLazy;
        KProperty property = properties[1];
        return (CommonConfigManager) lazy.getValue();
    }

    public final Network getNetwork() {
        Lazy lazy = networkLazy;
        KProperty property = properties[0];
        return (Network) lazy.getValue();
    }

    public final EventReporter getListener() {
        return  listener;
    }
}
