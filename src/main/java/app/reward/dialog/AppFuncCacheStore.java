/*
 * Wraps one named key-value store and keeps four entries for each caller-chosen cacheKey: the
 * parcelable response under cacheKey itself, and companions under cacheKey plus "_cache_time",
 * "_cache_version" and "_query_time". saveCache writes the response, its time stamp and its latest
 * version together, while the query time is saved on its own.
 */
package app.reward.dialog;

import kotlin.jvm.internal.Intrinsics;

public final class AppFuncCacheStore {

    public static final AppFuncCacheStore INSTANCE = new AppFuncCacheStore();

    /**
     * Obtained once, when this class is first loaded, and shared by every method.
     */
    private static final KeyValueStore cache = KeyValueStore.Companion.getStore("KEY_APPFUN_RESULT_CACHE");

    private AppFuncCacheStore() {
    }

    public final long getQueryTime(String cacheKey) {
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        // Returns 0 when no query time has been saved for this key yet.
        return cache.getLong(cacheKey + "_query_time", 0L);
    }

    public final String getCacheVersion(String cacheKey, String defaultValue) {
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");

        String it = cache.getString(cacheKey + "_cache_version", defaultValue);


        return  it != null ? it : defaultValue;
    }

    public final void saveCacheTime(String cacheKey, long time) {
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        cache.putLong(cacheKey + "_cache_time", System.currentTimeMillis());
    }

    public final void saveCache(String cacheKey, AppFuncResponseCache data) {
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        Intrinsics.checkNotNullParameter(data, "data");
        cache.putParcelable(cacheKey, data);
        this.saveCacheTime(cacheKey, System.currentTimeMillis());
        // The version is taken with "0" as the fallback, so a response with an empty list stores
        // "0".
        cache.putString(cacheKey + "_cache_version", data.getLatestVersion("0"));
    }

    public final void saveQueryTime(String cacheKey, long time) {
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        cache.putLong(cacheKey + "_query_time", System.currentTimeMillis());
    }
}
