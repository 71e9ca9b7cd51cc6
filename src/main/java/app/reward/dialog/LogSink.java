/*
 * A log sink that records tagged entries with a code and service id, and maps keys to error
 * strategies.
 */
package app.reward.dialog;

public interface LogSink {
    void log(LogLevel level, String tag, int exception, String message, String serviceId);

    ErrorStrategy resolveErrorStrategy(String logKey);

    ErrorStrategy resolveRecoveryStrategy(String logKey);
}
