/*
 * Static access to the executor that ThreadPool.get returns, with no instances.
 */
package app.reward.core.common;

import java.util.concurrent.Executor;

import app.reward.dialog.ThreadPool;

public final class TaskExecutor {

    private TaskExecutor() {
    }

    public static Executor get() {
        return ThreadPool.get();
    }
}
