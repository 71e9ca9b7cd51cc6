/*
 * Robolectric tests that run the common config, user-profile and app-func managers against the
 * local BackendServer obtained from TestBackend. They check what each manager reports and how many
 * requests reached each path. Callbacks arrive asynchronously, so every test polls through await,
 * which idles the main looper between short sleeps. Request counts are read as deltas from a
 * reading taken at the start of a test, so earlier traffic does not affect the result. The config
 * version changed on the server is restored in a finally block.
 */
package com.fenririx.android.common;

import android.os.Looper;

import com.calrenor.pig.treasure.money.TestBackend;
import com.fenririx.android.backend.BackendServer;
import com.fenririx.android.common.remoteconfig.CommonConfig;
import com.fenririx.android.common.remoteconfig.CommonConfigManager;
import com.fenririx.android.common.remoteconfig.PrivacyHelper;
import com.fenririx.android.common.userprofile.UserProfileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.reward.dialog.AppFuncCacheStore;
import app.reward.dialog.AppFuncManager;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remote config, user profile and app-func jobs against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private BackendServer server;

    @Before
    public void pointAppAtServer() {
        server = TestBackend.get();
    }

    /**
     * Allows up to 200 rounds of 25 ms, about 5 s, and checks the condition before each round, so
     * a condition that is already true returns at once. A final false result fails the test with
     * "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void newConfigVersionAsksForConsentAgainAndDownloadsThePage() throws Exception {
        // The first hasConfigChanged result is ignored. After persistConfig the check must report
        // no change, and that is the baseline the version bump is measured against.
        PrivacyHelper.INSTANCE.hasConfigChanged();
        PrivacyHelper.INSTANCE.persistConfig();
        assertFalse(PrivacyHelper.INSTANCE.hasConfigChanged());
        // Server version 2 now differs from the persisted version, which is what should make
        // hasConfigChanged turn true.
        server.setConfigVersion(2);
        AtomicReference<Boolean> ok = new AtomicReference<>();
        try {
            // The lambda returns Unit.INSTANCE because the callback is a Kotlin function type. It
            // only records the success flag; await treats null as "not answered yet".
            CommonConfigManager.INSTANCE.fetchConfig("com.pig.step.health.gold", "100", "policy", 1, (success, config) -> {
                ok.set(success);
                return Unit.INSTANCE;
            });
            await(() -> ok.get() != null);
        } finally {
            // Put back even when await times out, so later requests to the server get version 1
            // again.
            server.setConfigVersion(1);
        }
        assertTrue(ok.get());
        CommonConfig config = CommonConfigManager.INSTANCE.getCommonConfig();
        assertEquals(2, config.getVersion());
        assertEquals(server.getPrivacyUrl(), config.getUrl());
        assertTrue(PrivacyHelper.INSTANCE.hasConfigChanged());
        // The policy page for version 2 is downloaded after the callback has already run, so its
        // file gets its own wait.
        File page = new File(CommonConfigManager.INSTANCE.getPrivacyPolicyPath(2, true));
        await(page::exists);
        PrivacyHelper.INSTANCE.persistConfig();
        assertFalse(PrivacyHelper.INSTANCE.hasConfigChanged());
    }

    @Test
    public void errorCodeLeavesTheStoredConfig() throws Exception {
        AtomicReference<Boolean> ok = new AtomicReference<>();
        // The server answers any key other than "policy" with a non-zero error_code while keeping
        // HTTP 200, so the callback must report failure.
        CommonConfigManager.INSTANCE.fetchConfig("com.pig.step.health.gold", "100", "no-such-key", 1, (success, config) -> {
            ok.set(success);
            return Unit.INSTANCE;
        });
        await(() -> ok.get() != null);
        assertFalse(ok.get());
        // The stored config keeps version 1; the failed fetch must not overwrite it.
        assertEquals(1, CommonConfigManager.INSTANCE.getCommonConfig().getVersion());
    }

    @Test
    public void profileLabelsAreFetchedThenAnsweredFromTheCache() throws Exception {
        // The label value is set before the first fetch, so a correct first answer must contain
        // "store".
        server.setProfileLabel("media_source", "store");
        String[] labels = {"fixed_channel_code", "activate_type", "media_source"};
        AtomicReference<Map<String, String>> got = new AtomicReference<>();
        UserProfileManager.OnFetchResultListener listener = new UserProfileManager.OnFetchResultListener() {
            @Override
            public void onSuccess(Map<String, String> result) {
                got.set(result);
            }

            @Override
            public void onError(Throwable error) {
            }
        };
        // Taken before either fetch, so the final check shows exactly one request was made for the
        // two fetches.
        int requests = server.getRequestCount("mig/common/v1/user-profile");
        UserProfileManager.INSTANCE.fetchUserProfile(labels, listener);
        await(() -> got.get() != null);
        assertEquals("store", got.get().get("media_source"));
        // The server value is changed between the two fetches. If the second answer still says
        // "store", it was served from the cache.
        server.setProfileLabel("media_source", "changed");
        // Cleared so that the next await waits for the second callback instead of seeing the first
        // result.
        got.set(null);
        UserProfileManager.INSTANCE.fetchUserProfile(labels, listener);
        await(() -> got.get() != null);
        assertEquals("store", got.get().get("media_source"));
        assertEquals(requests + 1, server.getRequestCount("mig/common/v1/user-profile"));
    }

    @Test
    public void appFuncListIsFetchedAndCachedWithItsVersion() throws Exception {
        int requests = server.getRequestCount("mig/common/v1/app-func");
        AppFuncManager.INSTANCE.refreshIfNeeded();
        // Waits until the cache version differs from the default "0", which shows that a fetched
        // list has been stored.
        await(() -> !AppFuncCacheStore.INSTANCE.getCacheVersion("KEY_APPFUN_RESULT_CACHE", "0").equals("0"));
        String version = AppFuncCacheStore.INSTANCE.getCacheVersion("KEY_APPFUN_RESULT_CACHE", "0");
        // A second refresh right after the first one must not send another request, as the count
        // check below shows.
        AppFuncManager.INSTANCE.refreshIfNeeded();
        assertEquals(requests + 1, server.getRequestCount("mig/common/v1/app-func"));
        assertEquals(version, AppFuncManager.INSTANCE.getCachedVersion("0"));
    }
}
