package app.reward.dialog;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread, so step records are written one at a time in order.
 */
public final class ThreadPool {

    private static final Executor executor = Executors.newSingleThreadExecutor();

    private ThreadPool() {
    }

    public static Executor get() {
        return executor;
    }
}
