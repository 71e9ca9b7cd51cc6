/*
 * Wraps one MMKV instance opened by namespace ID; getters return the given default for a missing
 * key, and setters store through MMKV's editor or encode.
 */
package app.reward.dialog;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

/**
 * MMKV instance opened under a namespace. MMKV writes through at once, so no apply or commit.
 */
public final class SharedPrefsStore {
    private final MMKV mmkv;

    public SharedPrefsStore(String namespace) {
        // Stores built with the same namespace share one MMKV instance, and MMKV must be
        // initialized before this runs.
        this.mmkv = MMKV.mmkvWithID(namespace);
    }

    public int getInt(String key, int defaultValue) {
        return mmkv.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mmkv.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mmkv.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.getBoolean(key, defaultValue);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        return mmkv.decodeParcelable(key, clazz);
    }

    public void putInt(String key, int value) {
        mmkv.edit().putInt(key, value);
    }

    public void putLong(String key, long value) {
        mmkv.edit().putLong(key, value);
    }

    public void putString(String key, String value) {
        mmkv.edit().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mmkv.edit().putBoolean(key, value);
    }

    public void putParcelable(String key, Parcelable value) {
        mmkv.encode(key, value);
    }

    public void clear() {
        // Removes every key in this namespace, including keys written elsewhere under the same ID.
        mmkv.edit().clear();
    }
}
