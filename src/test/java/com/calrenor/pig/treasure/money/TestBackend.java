package com.calrenor.pig.treasure.money;

import com.fenririx.android.backend.BackendServer;

/**
 * The one backend replacement of a test run, with the app pointed at it. The app's API objects keep
 * the address they were first made with, so every test of the run shares this server.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("pig.base.url", server.getBaseUrl());
        }
        return server;
    }
}
