/*
 * The two error-handling outcomes that LogSink resolves for each log key.
 */
package app.reward.dialog;

public enum ErrorStrategy {
    OnErrorDiscard,
    OnErrorRecover
}
