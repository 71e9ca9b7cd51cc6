/*
 * Holds four retry and refresh settings that are read back only through getters, with equals,
 * hashCode and toString covering all four fields. The mask constructor lets a caller take any
 * field from AppFuncCacheConfig instead of passing it. The no-argument constructor goes through
 * that path with every field defaulted.
 */
package app.reward.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppFunConfig {
    private boolean autoRefresh;
    private int retryCounts;

    private long refreshTime;

    private long retryTimes;

    public AppFunConfig() {
        this(0, 0L, 0L, false, 15, null);
    }

    public AppFunConfig(
            int retryCounts,
            long retryTimes,
            long refreshTime,
            boolean autoRefresh){
        this.retryCounts = retryCounts;
        this.retryTimes = retryTimes;
        this.refreshTime = refreshTime;
        this.autoRefresh = autoRefresh;
    }

    /**
     * Each set bit in mask swaps one argument for a default. Bit 1 takes getMaxRetries for
     * retryCounts, 2 takes getQueryInterval for retryTimes, 4 takes getCacheDuration for
     * refreshTime, and 8 forces autoRefresh to true. With mask 5 only retryCounts and refreshTime
     * come from the config; mask 15 defaults all four, which the no-argument constructor relies
     * on.
     */
    public AppFunConfig(int retryCounts, long retryTimes, long refreshTime, boolean autoRefresh, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? AppFuncCacheConfig.INSTANCE.getMaxRetries() : retryCounts,
                (mask & 2) != 0 ? AppFuncCacheConfig.INSTANCE.getQueryInterval() : retryTimes,
                (mask & 4) != 0 ? AppFuncCacheConfig.INSTANCE.getCacheDuration() : refreshTime,
                (mask & 8) != 0 ? true : autoRefresh);
    }

    public final int getRetryCounts() {
        return this.retryCounts;
    }

    public final long getRefreshTime() {
        return this.refreshTime;
    }

    public final long getRetryTimes() {
        return this.retryTimes;
    }

    public final boolean getAutoRefresh() {
        return this.autoRefresh;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppFunConfig) {
                AppFunConfig config = (AppFunConfig) other;
                if (this.retryCounts == config.retryCounts
                        && this.retryTimes == config.retryTimes
                        && this.refreshTime == config.refreshTime
                        && this.autoRefresh == config.autoRefresh) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low halves before entering the
        // 31-multiply chain. For example, retryCounts 3, both times 0 and autoRefresh true give
        // 3*31=93, then 93*31=2883, then 2883*31+1=89374.
        int result = this.retryCounts * 31;
        long value = this.retryTimes;
        result = (result + (int)(value ^ value >>> 32)) * 31;
        value = this.refreshTime;
        result = (result + (int)(value ^ value >>> 32)) * 31 + (this.autoRefresh ? 1 : 0);
        return result;
    }

    public String toString() {
        return "AppFunConfig(retryCounts=" + this.retryCounts + ", retryTimes=" + this.retryTimes + ", refreshTime=" + this.refreshTime + ", autoRefresh=" + this.autoRefresh + ")";
    }
}
