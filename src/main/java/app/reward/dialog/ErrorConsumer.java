/*
 * Handles a failed app-func request. It clears the querying flag, logs the failure with its
 * message and the elapsed milliseconds, and updates the retry state before passing the error on.
 */
package app.reward.dialog;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    final long startTime;
    final Function1 onError;

    ErrorConsumer(long startTime, Function1 onError) {
        this.startTime = startTime;
        this.onError = onError;
    }

    @Override
    public final void accept(Throwable it) {
        AppFuncManager.setQuerying(AppFuncManager.INSTANCE, false);
        long endTime = System.currentTimeMillis();
        // A null message makes LokiLogger drop the reason parameter from the reported event.
        LokiLogger.INSTANCE.logConfigUpdateFailed(it.getMessage(), String.valueOf(endTime - startTime), AppFuncManager.getCachedVersion$default(AppFuncManager.INSTANCE, null, 1, null), AppFuncCacheConfig.INSTANCE.getFailureCount());
        // A failure while not ready arms retries with count 0; once the count has reached
        // getMaxRetries, the cycle is reset and disarmed.
        if (AppFuncCacheConfig.INSTANCE.isReady() && AppFuncCacheConfig.INSTANCE.getFailureCount() >= AppFuncCacheConfig.INSTANCE.getMaxRetries()) {
            AppFuncCacheConfig.INSTANCE.setFailureCount(0);
            AppFuncCacheConfig.INSTANCE.setReady(false);
        } else if (!AppFuncCacheConfig.INSTANCE.isReady()) {
            AppFuncCacheConfig.INSTANCE.setFailureCount(0);
            AppFuncCacheConfig.INSTANCE.setReady(true);
        }

        if (onError != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            onError.invoke(it);
        }
    }
}
