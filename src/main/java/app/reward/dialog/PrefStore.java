/*
 * Reads and writes key-value settings in the MMKV instance with ID myData. That instance is opened
 * once when the class loads, together with one shared editor taken from it. When the instance is
 * null, each getter returns a fallback value and each putter returns false. Otherwise a putter
 * removes an existing key before writing the new value, then returns true.
 */
package app.reward.dialog;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * 数据存储
 *
 */
public class PrefStore {

    /**
     * This field is static, so every PrefStore shares this one store, and each method checks it
     * for null before use.
     */
    private static MMKV store = MMKV.mmkvWithID("myData");

    private static PrefStore instance = new PrefStore();
    /**
     * This relies on store being set first, which holds because static initialisers run in
     * declaration order. It is null exactly when store is null, so the put methods check store
     * before touching it.
     */
    private static SharedPreferences.Editor editor = store == null ? null : store.edit();

    public static PrefStore getInstance() {
        if (instance == null) {
            instance = new PrefStore();
        }
        return instance;
    }

    public int getInt(String key, int def) {
        if (store == null) {
            return def;
        }
        return store.getInt(key, def);
    }

    public String getString(String key, String def) {
        if (store == null) {
            return "";
        }
        return store.getString(key, def);
    }

    public boolean putFloat(String key, float value) {
        boolean ret = false;
        if (store != null && key != null) {
            if (store.contains(key))
                editor.remove(key);
            editor.putFloat(key, value);
            ret = true;
        }

        return ret;
    }

    public boolean getBoolean(String key, boolean def) {
        if (store == null) {
            return false;
        }
        return store.getBoolean(key, def);
    }

    public boolean putInt(String key, int value) {
        boolean ret = false;
        if (store != null && key != null) {
            if (store.contains(key))
                editor.remove(key);
            editor.putInt(key, value);
            ret = true;
        }

        return ret;
    }

    /**
     * A null value is stored as an empty string, so a later getString for this key returns ""
     * rather than its def.
     */
    public boolean putString(String key, String value) {
        boolean ret = false;
        if (store != null && key != null) {
            if (value == null) {
                value = "";
            }
            if (store.contains(key))
                editor.remove(key);
            editor.putString(key, value);
            ret = true;
        }

        return ret;
    }

    public boolean putBoolean(String key, boolean b) {
        if (store == null) {
            return false;
        }
        if (store.contains(key))
            editor.remove(key);
        editor.putBoolean(key, b);
        return true;
    }

}
