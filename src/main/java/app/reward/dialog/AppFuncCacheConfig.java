/*
 * Holds tuning values read through getters: maxRetries (default 2), queryInterval and
 * cacheDuration in milliseconds, an enabled flag (default true), a ready flag and failureCount.
 * Setters store any value as given, with no range check.
 */
package app.reward.dialog;

/**
 * All settings are static fields, so INSTANCE and every caller share one copy.
 * ServiceLocator.init overwrites most of them from the config.
 */
public final class AppFuncCacheConfig {

    public final int getFailureCount() {
        return failureCount;
    }


    public final long getCacheDuration() {
        return cacheDuration;
    }



    public final void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public final void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }



    public final long getQueryInterval() {
        return queryInterval;
    }

    public final int getMaxRetries() {
        return maxRetries;
    }

    public final void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    public final void setQueryInterval(long queryInterval) {
        this.queryInterval = queryInterval;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }


    /**
     * Starts at 0, and only setFailureCount changes it; ServiceLocator.init does not call that
     * setter.
     */
    private static int failureCount;

    // 12 hours
    private static long cacheDuration = 43200000L;
    private static int maxRetries = 2;
    // 5 minutes
    private static long queryInterval = 300000L;

    public static final AppFuncCacheConfig INSTANCE = new AppFuncCacheConfig();

    private AppFuncCacheConfig() {
    }

    /**
     * Starts false and stays false until setReady(true) is called; init does not set it.
     */
    private static boolean ready;
    private static boolean enabled = true;

    public final boolean isReady() {
        return ready;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
