// Stand-in for a helper of the ad mediation SDK (com.mobutils.android.mediation, proprietary).
// No registry here serves it; the package check is done for real through PackageManager.
package com.mobutils.android.mediation.impl.zg.monitor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class ZGUtils {

    private ZGUtils() {
    }

    /**
     * True when the package is installed and visible to this app (Android 11+ needs a matching
     * <queries> entry in the manifest).
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
