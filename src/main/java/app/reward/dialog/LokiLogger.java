/*
 * Reports LOKI config-update events to the EventReporter obtained from ServiceLocator: initialize,
 * update start, failure and success, each as an event name plus keyed parameters. When no reporter
 * is registered, every call does nothing. Null parameter values are dropped, so optional fields
 * simply vanish from the event.
 */
package app.reward.dialog;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * LokiLogger - 处理 LOKI 相关的日志记录
 */
public final class LokiLogger {
    public static final LokiLogger INSTANCE = new LokiLogger();

    private LokiLogger() {}

    /**
     * Looked up on every event, so a reporter registered later is picked up.
     */
    public final EventReporter getTracker() {
        return ServiceLocator.INSTANCE.getListener();
    }

    private void logEvent(String eventName, Pair<String, ?>... params) {
        EventReporter tracker = getTracker();
        if (tracker != null) {
            Map<Object, Object> eventParams = MapsKt.mapOf(params);
            // A LinkedHashMap keeps the surviving parameters in the order they were passed.
            LinkedHashMap<Object, Object> filtered = new LinkedHashMap<>();
            for (Map.Entry<Object, Object> entry : eventParams.entrySet()) {
                // 只上报非空参数
                if (entry.getValue() != null) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            tracker.report(eventName, MapsKt.toMap(filtered));
        }
    }

    /**
     * 上报 LOKI/initialize 事件
     * @param currentConfigVersion 当前配置版本
     */
    public final void logInitialize(String currentConfigVersion) {
        logEvent("LOKI/initialize", TuplesKt.to("current_config_version", currentConfigVersion));
    }

    /**
     * 开始更新配置
     */
    public final void logConfigUpdateStart(String currentConfigVersion, int retryCount) {
        // The int retry count is boxed and so can never be the null value that logEvent drops.
        logEvent("LOKI/config_update_start", TuplesKt.to("current_config_version", currentConfigVersion), TuplesKt.to("retry_count", retryCount));
    }

    /**
     * 配置更新失败
     */
    public final void logConfigUpdateFailed(String reason, String updateDuration, String currentConfigVersion, Integer retryCount) {
        logEvent("LOKI/config_update_failed",
                TuplesKt.to("reason", reason), TuplesKt.to("update_duration", updateDuration),
                TuplesKt.to("current_config_version", currentConfigVersion), TuplesKt.to("retry_count", retryCount));
    }

    /**
     * 配置更新成功
     */
    public final void logConfigUpdateSuccess(String newConfigVersion, String updateDuration,
                                             String currentConfigVersion, String config, Integer retryCount) {
        // SuccessConsumer passes the whole response's toString as config.
        logEvent("LOKI/config_update_success",
                TuplesKt.to("new_config_version", newConfigVersion), TuplesKt.to("update_duration", updateDuration), TuplesKt.to("current_config_version", currentConfigVersion), TuplesKt.to("config", config), TuplesKt.to("retry_count", retryCount));
    }
}
