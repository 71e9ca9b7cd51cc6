/*
 * Polls for the app-func configuration and decides when to fetch it again. start arms a Timer that
 * calls refreshIfNeeded every 3 s. That either retries after a failure once the query interval has
 * passed, or refetches once the cached result outlives the cache duration. queryApi refuses
 * overlapping requests through the static querying flag and passes results to SuccessConsumer or
 * ErrorConsumer, which clear the flag. The failure count and ready flag in AppFuncCacheConfig are
 * shared with those consumers and drive the retry cycle.
 */
package app.reward.dialog;

import java.util.Timer;
import java.util.TimerTask;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppFuncManager {
    public static final AppFuncManager INSTANCE = new AppFuncManager();

    private static final CompositeDisposable disposables = new CompositeDisposable();
    private static Timer pollTimer;

    /**
     * Cleared by the no-network branch or by the consumers through setQuerying; while it is set,
     * unforced calls get an error instead of a request.
     */
    private static boolean querying;

    private AppFuncManager() {
    }

    private final void queryApi(boolean force, Function1<? super AppFuncResponseCache, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        if (querying && !force) {
            if (onError != null) {
                onError.invoke(new Throwable("queryApi is Querying"));
            }
            return;
        }
        // The time is saved before the network check, so even a no-network attempt restarts both
        // the query-interval and staleness clocks.
        AppFuncCacheStore.INSTANCE.saveQueryTime("KEY_APPFUN_RESULT_CACHE", System.currentTimeMillis());
        querying = true;
        LokiLogger.INSTANCE.logConfigUpdateStart(getCachedVersion$default(this, null, 1, null), AppFuncCacheConfig.INSTANCE.getFailureCount());
        long startTime = System.currentTimeMillis();
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(ServiceLocator.INSTANCE.getAppContext())) {
            querying = false;
            long endTime = System.currentTimeMillis();
            LokiLogger.INSTANCE.logConfigUpdateFailed("no_network", String.valueOf(endTime - startTime), getCachedVersion$default(this, null, 1, null), AppFuncCacheConfig.INSTANCE.getFailureCount());
            // Same transition as ErrorConsumer: a failure while not ready arms retries with count
            // 0, and a failure once the count has reached getMaxRetries disarms them. With a
            // maximum of 3, the retries count 1, 2 and 3, and the third failure resets ready to
            // false.
            if (AppFuncCacheConfig.INSTANCE.isReady() && AppFuncCacheConfig.INSTANCE.getFailureCount() >= AppFuncCacheConfig.INSTANCE.getMaxRetries()) {
                AppFuncCacheConfig.INSTANCE.setFailureCount(0);
                AppFuncCacheConfig.INSTANCE.setReady(false);
            } else if (!AppFuncCacheConfig.INSTANCE.isReady()) {
                AppFuncCacheConfig.INSTANCE.setFailureCount(0);
                AppFuncCacheConfig.INSTANCE.setReady(true);
            }
            if (onError != null) {
                onError.invoke(new Throwable("no network"));
            }
            return;
        }
        CompositeDisposable bag = disposables;
        // The request runs on the io scheduler and its consumers on the main thread; the
        // disposable is kept in the shared bag.
        Disposable disposable = AppFuncProfileRepository.INSTANCE.queryAppFuncProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessConsumer(startTime, onSuccess, onError), new ErrorConsumer(startTime, onError));
        Intrinsics.checkNotNullExpressionValue(disposable, "AppFuncApi.queryAppFuncP\u2026invoke(it)\n            })");
        DisposableKt.plusAssign(bag, disposable);
    }

    /**
     * Bit 1 defaults force to false, bit 2 defaults onSuccess to null and bit 4 defaults onError
     * to null. refreshIfNeeded passes 7, so its polls are unforced and have no callbacks.
     */
    static void queryApi$default(AppFuncManager manager, boolean force, Function1 onSuccess, Function1 onError, int mask, Object marker) {
        if ((mask & 1) != 0) {
            force = false;
        }

        if ((mask & 2) != 0) {
            onSuccess = null;
        }

        if ((mask & 4) != 0) {
            onError = null;
        }

        manager.queryApi(force, onSuccess, onError);
    }

    private final boolean isCacheStale() {
        // Uses the absolute difference, so a saved time ahead of the clock also counts as elapsed
        // once the gap exceeds the duration.
        return Math.abs(System.currentTimeMillis() - AppFuncCacheStore.INSTANCE.getQueryTime("KEY_APPFUN_RESULT_CACHE")) > AppFuncCacheConfig.INSTANCE.getCacheDuration();
    }

    private final boolean shouldRetry() {
        // True only while a retry cycle is armed, fewer than getMaxRetries retries have been
        // counted, and the query interval has passed since the last attempt.
        return AppFuncCacheConfig.INSTANCE.isReady() && AppFuncCacheConfig.INSTANCE.getMaxRetries() - AppFuncCacheConfig.INSTANCE.getFailureCount() > 0 && isRefreshDue();
    }

    private final boolean isRefreshDue() {
        return Math.abs(System.currentTimeMillis() - AppFuncCacheStore.INSTANCE.getQueryTime("KEY_APPFUN_RESULT_CACHE")) > AppFuncCacheConfig.INSTANCE.getQueryInterval();
    }

    public final String getCachedVersion(String defaultVersion) {
        Intrinsics.checkNotNullParameter(defaultVersion, "defaultVersion");
        return AppFuncCacheStore.INSTANCE.getCacheVersion("KEY_APPFUN_RESULT_CACHE", defaultVersion);
    }

    public static String getCachedVersion$default(AppFuncManager manager, String defaultVersion, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultVersion = "0";
        }

        return manager.getCachedVersion(defaultVersion);
    }

    /**
     * Cancels any earlier timer first, so repeated calls leave a single poller. A new timer is
     * created only when AppFuncCacheConfig is enabled; it fires at once and then every 3000 ms.
     */
    public final void start() {
        Timer oldTimer = pollTimer;
        if (oldTimer != null) {
            if (oldTimer != null) {
                oldTimer.cancel();
            }

            pollTimer = null;
        }

        if (AppFuncCacheConfig.INSTANCE.isEnabled() && pollTimer == null) {
            Timer timer = new Timer();
            pollTimer = timer;
            if (timer != null) {
                timer.schedule(new PollTask(), 0L, 3000L);
            }
        }

        LokiLogger.INSTANCE.logInitialize(getCachedVersion$default(this, null, 1, null));
    }

    /**
     * Runs on the Timer thread. A retry bumps the failure count before querying, so the count
     * ErrorConsumer later checks already includes this attempt. Without a due retry, a stale cache
     * triggers a refetch that leaves the count alone.
     */
    public final void refreshIfNeeded() {
        if (INSTANCE.shouldRetry()) {
            AppFuncCacheConfig config = AppFuncCacheConfig.INSTANCE;
            config.setFailureCount(config.getFailureCount() + 1);
            queryApi$default(INSTANCE, false, null, null, 7, null);
        } else if (INSTANCE.isCacheStale()) {
            queryApi$default(INSTANCE, false, null, null, 7, null);
        }

    }

    public static final void setQuerying(AppFuncManager manager, boolean value) {
        querying = value;
    }

    public static final class PollTask extends TimerTask {
        @Override
        public void run() {
            INSTANCE.refreshIfNeeded();
        }
    }
}
