/*
 * Singleton that keeps the fetch-user-profile flag in the "main" key-value store.
 */
package app.reward.dialog;

public final class UserProfilePrefs {
    public static final UserProfilePrefs INSTANCE = new UserProfilePrefs();
    private static final KeyValueStore preferences = KeyValueStore.Companion.getStore("main");

    private UserProfilePrefs() {
    }

    public final void setFetchUserProfile(boolean enabled) {
        preferences.putBoolean("fetch_user_profile", enabled);
    }

    public final boolean getFetchUserProfile() {
        // Returns true when the flag has never been written.
        return preferences.getBoolean("fetch_user_profile", true);
    }
}
