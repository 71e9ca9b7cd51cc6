/*
 * Decides where the privacy policy page is loaded from and tracks whether the user has agreed to
 * the current policy version. A CommonConfig, read once when the class loads, supplies both the
 * remote URL and the version. hasConfigChanged re-reads that config and compares its version with
 * the stored agreed version. persistConfig stores whichever config was read last as agreed, so
 * calling hasConfigChanged first makes it record the freshest version.
 */
package com.fenririx.android.common.remoteconfig;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import app.reward.dialog.NetworkUtils;
import app.reward.dialog.ServiceLocator;

public final class PrivacyHelper {
    public static final PrivacyHelper INSTANCE;
    /**
     * Shared by all three methods; replaced only by hasConfigChanged.
     */
    private static CommonConfig commonConfig;

    private PrivacyHelper() {
    }

    static {
        INSTANCE = new PrivacyHelper();
        commonConfig = CommonConfigManager.INSTANCE.getCommonConfig();
    }

    public final String resolvePolicyUrl(String localFallbackFilePath) {
        Intrinsics.checkParameterIsNotNull(localFallbackFilePath, "localFallbackFilePath");
        if (NetworkUtils.INSTANCE.isNetworkAvailable(ServiceLocator.INSTANCE.getAppContext())) {
            // Online, the remote URL from the config read last is used even when a downloaded copy
            // exists.
            return commonConfig.getUrl();
        }
        // When offline, the downloaded page of this version is used where it exists; otherwise the
        // caller's path is returned.
        if (!new File(CommonConfigManager.getPrivacyPolicyPath$default(CommonConfigManager.INSTANCE, commonConfig.getVersion(), false, 2, null)).exists()) {
            return localFallbackFilePath;
        }
        // mask 2: the second argument takes its default value
        return "file:///" + CommonConfigManager.getPrivacyPolicyPath$default(CommonConfigManager.INSTANCE, commonConfig.getVersion(), false, 2, null);
    }

    public final boolean hasConfigChanged() {
        // The refresh happens before the comparison, so later calls to resolvePolicyUrl and
        // persistConfig see the new config.
        commonConfig = CommonConfigManager.INSTANCE.getCommonConfig();
        // Any mismatch, whether the version is higher or lower, counts as changed.
        return commonConfig.getVersion() != CommonConfigManager.INSTANCE.getAgreedPrivacyVersion();
    }

    public final void persistConfig() {
        CommonConfigManager.INSTANCE.setAgreedPrivacyVersion(commonConfig.getVersion());
    }
}
