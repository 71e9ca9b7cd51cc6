/*
 * Singleton that resolves the privacy-policy address through PrivacyHelper, passing it the bundled
 * asset page's file URL. It also keeps the user's acceptance as a boolean in the privacy_policy
 * store.
 */
package app.reward.dialog;

import com.fenririx.android.common.remoteconfig.PrivacyHelper;

public final class PrivacyPolicyManager {
    public static final PrivacyPolicyManager INSTANCE = new PrivacyPolicyManager();
    private static final KeyValueStore prefs = KeyValueStore.Companion.getStore("privacy_policy");

    private PrivacyPolicyManager() {
    }

    public final String getPrivacyPolicyUrl() {
        return PrivacyHelper.INSTANCE.resolvePolicyUrl("file:///android_asset/privacy.html");
    }

    public final void setUserAccepted(boolean accepted) {
        prefs.putBoolean("is_user_accepted", accepted);
    }

    public final boolean isUserAccepted() {
        // Reads false until setUserAccepted has stored a value.
        return prefs.getBoolean("is_user_accepted", false);
    }
}
