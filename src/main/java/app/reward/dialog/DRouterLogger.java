/*
 * Routes tagged, printf-style log messages to a static LogWriter, which starts as a Logcat-backed
 * writer. Two instances with fixed tags are created up front, and getCoreLogger hands out the core
 * one. Each level method passes its message through formatMessage before writing.
 */
package app.reward.dialog;

import android.util.Log;

/**
 * 日志输出统一封装
 */
public class DRouterLogger {

    private final String tag;
    /**
     * Static, so every DRouterLogger instance, whatever its tag, writes through this one writer.
     */
    private static LogWriter logger = new LogcatLogger();

    private static final DRouterLogger coreLogger = new DRouterLogger("DRouterCore");
    private static final DRouterLogger appLogger = new DRouterLogger("DRouterApp");

    private DRouterLogger(String tag) {
        this.tag = tag;
    }

    public static DRouterLogger getCoreLogger() {
        return coreLogger;
    }

    /**
     * Throwable arguments are overwritten in the caller's array by their stack-trace text, so
     * formatMessage("failed: %s", e) yields "failed: " followed by the full trace. A null args
     * array returns the format unchanged.
     */
    static String formatMessage(String format, Object... args) {
        if (args == null) return format;

        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Throwable) {
                args[i] = Log.getStackTraceString(((Throwable)args[i]));
            }
        }

        return String.format(format, args);
    }

    static class LogcatLogger implements LogWriter {

        private LogcatLogger() {
        }

        @Override
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void error(String tag, String message) {
            Log.e(tag, message);
        }

        @Override
        public void warn(String tag, String message) {
            Log.w(tag, message);
        }
    }

    public void debug(String message, Object... args) {
        // A null message or a null writer makes the call a no-op rather than an exception.
        if (message != null && logger != null) {
            logger.debug(tag, formatMessage(message, args));
        }
    }

    public void error(String message, Object... args) {
        if (message != null && logger != null) {
            logger.error(tag, formatMessage(message, args));
        }
    }

    public void warn(String message, Object... args) {
        if (message != null && logger != null) {
            logger.warn(tag, formatMessage(message, args));
        }
    }

}
