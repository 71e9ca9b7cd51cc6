// Stand-in for MMKV (com.tencent:mmkv). The real AAR is served, but it ships only Android native
// libraries (libmmkv.so) and cannot load on the JVM under Robolectric. This class keeps only the
// members the app calls and stores values for real in the app's SharedPreferences
// ("mmkv_" + id), writing each value as soon as it is put. A Parcelable is kept as the Base64
// text of its parcel bytes.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MMKV {

    private static Context appContext;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private SharedPreferences prefs;
    private final Editor editor = new Editor();

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /**
     * Remembers the application context and returns the root directory name. No file is created
     * there: values live in SharedPreferences. Instances made earlier reopen their preferences
     * from the new context (a test may start a new Application in the same process).
     */
    public static synchronized String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        for (MMKV kv : instances.values()) {
            kv.prefs = null;
        }
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * Returns the same instance for the same id. It may be called before initialize (a static
     * field does so); the backing preferences are opened on first use.
     */
    public static synchronized MMKV mmkvWithID(String mmapID) {
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID);
            instances.put(mmapID, kv);
        }
        return kv;
    }

    private SharedPreferences prefs() {
        synchronized (MMKV.class) {
            if (prefs == null) {
                if (appContext == null) {
                    throw new IllegalStateException("MMKV.initialize(Context) has not been called");
                }
                prefs = appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
            }
            return prefs;
        }
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    /**
     * Stores the Parcelable's own fields (writeToParcel), so it is read back with the CREATOR of
     * the class passed to decodeParcelable. A null value removes the key.
     */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return prefs().edit().remove(key).commit();
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            String text = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            return prefs().edit().putString(key, text).commit();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Returns null when the key is missing or the stored bytes cannot be read as the class.
     */
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String text = prefs().getString(key, null);
        if (text == null || tClass == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            return tClass.cast(creator.createFromParcel(parcel));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Every put and remove on the returned editor is written at once; commit and apply are not
     * needed.
     */
    public SharedPreferences.Editor edit() {
        return editor;
    }

    private final class Editor implements SharedPreferences.Editor {

        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            prefs().edit().putString(key, value).commit();
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            prefs().edit().putStringSet(key, values).commit();
            return this;
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            prefs().edit().putInt(key, value).commit();
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            prefs().edit().putLong(key, value).commit();
            return this;
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            prefs().edit().putFloat(key, value).commit();
            return this;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).commit();
            return this;
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            prefs().edit().remove(key).commit();
            return this;
        }

        @Override
        public SharedPreferences.Editor clear() {
            prefs().edit().clear().commit();
            return this;
        }

        // Values are already written by each put, so there is nothing left to save.
        @Override
        public boolean commit() {
            return true;
        }

        @Override
        public void apply() {
        }
    }
}
