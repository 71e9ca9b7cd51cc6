/*
 * Typed lookups by string key; each primitive and string getter takes a default, and getParcelable
 * takes the expected class.
 */
package app.reward.dialog;

import android.os.Parcelable;

public interface PreferenceStore {
    String getString(String key, String defaultValue);
    int getInt(String key, int defaultValue);
    long getLong(String key, long defaultValue);
    boolean getBoolean(String key, boolean defaultValue);
    <T extends Parcelable> T getParcelable(String key, Class<T> tClass);
}
