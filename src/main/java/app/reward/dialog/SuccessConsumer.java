/*
 * Handles a completed app-func request and clears the querying flag. A non-null response is logged
 * and cached before onSuccess is called, while a null response is turned into an error.
 */
package app.reward.dialog;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class SuccessConsumer<T> implements Consumer<AppFuncResponseCache> {
    final long startTime;
    final Function1 onSuccess;
    final Function1 onError;

    SuccessConsumer(long startTime, Function1 onSuccess, Function1 onError) {
        this.startTime = startTime;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final void accept(AppFuncResponseCache response) {
        AppFuncManager.setQuerying(AppFuncManager.INSTANCE, false);
        if (response != null) {
            long endTime = System.currentTimeMillis();
            // The cached version is read before saveCache below, so current_config_version is the
            // version being replaced.
            LokiLogger.INSTANCE.logConfigUpdateSuccess(AppFuncResponseCache.getLatestVersion$default(response, null, 1, null), String.valueOf(endTime - startTime), AppFuncManager.getCachedVersion$default(AppFuncManager.INSTANCE, null, 1, null), response.toString(), AppFuncCacheConfig.INSTANCE.getFailureCount());
            AppFuncCacheStore.INSTANCE.saveCache("KEY_APPFUN_RESULT_CACHE", response);
            if (onSuccess != null) {
                onSuccess.invoke(response);
            }
        } else {
            if (onError != null) {
                onError.invoke(new Throwable("response is null"));
            }
        }

        // Runs for null and non-null responses alike, ending any retry cycle with count 0 and
        // ready false.
        AppFuncCacheConfig.INSTANCE.setFailureCount(0);
        AppFuncCacheConfig.INSTANCE.setReady(false);
    }
}
