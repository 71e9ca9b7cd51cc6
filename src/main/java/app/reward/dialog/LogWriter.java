package app.reward.dialog;

/**
 * Where DRouterLogger writes, one call per level.
 */
interface LogWriter {
    void debug(String tag, String message);

    void error(String tag, String message);

    void warn(String tag, String message);
}
