// Stand-in for the ad mediation SDK's manager (com.mobutils.android.mediation, proprietary).
// No registry here serves it and the ad services are not rebuilt; only the debug flag the app sets.
package com.mobutils.android.mediation.sdk;

public final class MediationManager {

    public static boolean sDebugMode;

    private MediationManager() {
    }
}
