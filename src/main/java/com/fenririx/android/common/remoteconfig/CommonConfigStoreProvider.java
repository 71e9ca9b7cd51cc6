/*
 * A no-argument function object that CommonConfigManager uses as the lazy initializer for its
 * key-value store. Each invoke asks KeyValueStore for the store named common_remote_config.
 */
package com.fenririx.android.common.remoteconfig;

import org.jetbrains.annotations.NotNull;

import app.reward.dialog.KeyValueStore;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class CommonConfigStoreProvider extends Lambda implements Function0 {
    public static final CommonConfigStoreProvider INSTANCE = new CommonConfigStoreProvider();

    CommonConfigStoreProvider() {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        return this.getKv();
    }

    @NotNull
    public final KeyValueStore getKv() {
        return KeyValueStore.Companion.getStore("common_remote_config");
    }
}
