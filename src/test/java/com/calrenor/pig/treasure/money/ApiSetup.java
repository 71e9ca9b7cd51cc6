package com.calrenor.pig.treasure.money;

import org.robolectric.RuntimeEnvironment;

import app.reward.dialog.KeyValueStore;
import app.reward.dialog.NetworkUtils;

/**
 * Opens the stores and installs the app's server config, as PigApp and SdkSetup do on start.
 */
public final class ApiSetup {
    private ApiSetup() {
    }

    public static void install() {
        KeyValueStore.Companion.initialize(RuntimeEnvironment.getApplication());
        NetworkUtils.setConfig(new ApiConfig());
    }
}
