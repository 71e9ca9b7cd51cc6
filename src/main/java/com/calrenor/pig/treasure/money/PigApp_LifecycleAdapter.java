/*
 * Routes process lifecycle events to the PigApp it wraps: ON_START calls onAppForeground and
 * ON_STOP calls onAppBackground. Each call runs only when no MethodCallsLogger is given or the
 * logger approves that method name. The onAny pass returns at once because PigApp has no ON_ANY
 * handler.
 */
package com.calrenor.pig.treasure.money;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PigApp_LifecycleAdapter implements GeneratedAdapter {
    final PigApp owner;

    PigApp_LifecycleAdapter(PigApp owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger map) {
        boolean hasLogger = map != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || map.approveCall("onAppForeground", 1)) {
                owner.onAppForeground();
            }
        } else if (event == Lifecycle.Event.ON_STOP
                && (!hasLogger || map.approveCall("onAppBackground", 1))) {
            owner.onAppBackground();
        }
    }
}
