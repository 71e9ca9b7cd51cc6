/*
 * invoke forwards to getCommonConfigManager, which returns CommonConfigManager.INSTANCE, so
 * ServiceLocator's lazy ends up holding that existing singleton rather than a new object.
 */
package app.reward.dialog;

import com.fenririx.android.common.remoteconfig.CommonConfigManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument initializer for ServiceLocator's config-manager lazy. It returns the shared
 * CommonConfigManager instance.
 */
final class CommonConfigManagerProvider extends Lambda implements Function0 {
    public static final CommonConfigManagerProvider INSTANCE = new CommonConfigManagerProvider();

    CommonConfigManagerProvider() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        return this.getCommonConfigManager();
    }

    public final CommonConfigManager getCommonConfigManager() {
        return CommonConfigManager.INSTANCE;
    }
}
