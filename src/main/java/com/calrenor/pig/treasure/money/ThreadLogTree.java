/*
 * Timber tree that logs like DebugTree but puts the current thread name in front of each message,
 * except messages tagged OkHttp. isLoggable makes every line depend on DebugFlags.getForceDebug,
 * whatever its tag or priority.
 */
package com.calrenor.pig.treasure.money;

import app.reward.dialog.DebugFlags;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ThreadLogTree extends Timber.DebugTree {

    ThreadLogTree() {}

    // Prefixes every message except OkHttp's with the current thread name.
    @Override
    public void log(int priority, String tag, String message, Throwable cause) {
        Intrinsics.checkNotNullParameter(message, "message");
        // areEqual accepts a null tag, and such a message gets the prefix.
        if (!Intrinsics.areEqual(tag, "OkHttp")) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
            // For example, a message "done" logged on the thread named main becomes "[thread :
            // main] done".
            message = "[thread : " + thread.getName() + "] " + message;
        }
        super.log(priority, tag, message, cause);
    }

    @Override
    public boolean isLoggable(String tag, int priority) {
        return DebugFlags.getForceDebug();
    }
}
