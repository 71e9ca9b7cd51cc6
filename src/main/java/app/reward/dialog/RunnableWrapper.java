/*
 * Adapts a Kotlin Function0 to Runnable, invoking it on each run and discarding its result.
 */
package app.reward.dialog;

import kotlin.jvm.functions.Function0;

/**
 * Runs a function as a Runnable.
 */
final class RunnableWrapper implements Runnable {
    private final Function0<?> function;

    RunnableWrapper(Function0<?> function) {
        this.function = function;
    }

    @Override
    public void run() {
        function.invoke();
    }
}
