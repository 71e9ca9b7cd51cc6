package app.reward.dialog;

import android.os.Parcelable;

/**
 * Typed writes by key; clear removes every key of the store.
 */
public interface StoreWriter {
    void putString(String key, String value);
    void putInt(String key, int value);
    void putLong(String key, long value);
    void putBoolean(String key, boolean value);
    void putParcelable(String key, Parcelable value);
    void clear();
}
