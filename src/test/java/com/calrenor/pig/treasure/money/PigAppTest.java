/*
 * Checks the state PigApp.onCreate leaves behind. The application Robolectric builds from the
 * manifest is a PigApp registered with every app-wide holder, with ApiConfig as the network
 * configuration, common config at version 1 and mock materials on.
 */
package com.calrenor.pig.treasure.money;

import com.fenririx.android.common.remoteconfig.CommonConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reward.dialog.AppFacade;
import app.reward.dialog.MaterialLoader;
import app.reward.dialog.NetworkUtils;
import app.reward.dialog.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The start chain that PigApp.onCreate runs before any screen. */
@RunWith(RobolectricTestRunner.class)
public class PigAppTest {
    @Test
    public void startChainInstallsTheServicesTheScreensUse() {
        // Robolectric runs the application's onCreate before the test, so what is checked here is
        // the state every screen starts with.
        PigApp app = (PigApp) RuntimeEnvironment.getApplication();
        assertSame(app, PigApp.getAppInstance());
        assertSame(app, ServiceLocator.INSTANCE.getAppContext());
        assertSame(app, AppFacade.getContext());
        assertTrue(NetworkUtils.getConfig() instanceof ApiConfig);
        assertEquals(1, CommonConfigManager.INSTANCE.getCommonConfig().getVersion());
        assertTrue(MaterialLoader.getMockEnabled());
    }
}
