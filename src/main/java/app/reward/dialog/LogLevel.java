/*
 * Log severities from debug to error, followed by a none level.
 */
package app.reward.dialog;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
