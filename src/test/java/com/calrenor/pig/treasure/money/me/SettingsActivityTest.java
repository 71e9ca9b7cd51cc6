/*
 * Opens SettingsActivity through its full lifecycle and checks three areas. The notification,
 * privacy and account rows each start their own screen. The version row shows the version name and
 * opens a test screen only once the application is flagged debuggable. The contact row puts the
 * service address on the clipboard and confirms with a toast.
 */
package com.calrenor.pig.treasure.money.me;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen as the Me tab opens it: its rows, the version row and the contact row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
    }

    /**
     * Builds a fresh screen with an explicit intent through create, start and resume.
     */
    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
    }

    /**
     * Pops the next queued intent and returns its target class; if a click started nothing, this
     * throws a NullPointerException.
     */
    private static String next(SettingsActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.notification_layout).performClick();
        assertEquals(NotificationSettingActivity.class.getName(), next(activity));
        activity.findViewById(R.id.privacy_layout).performClick();
        assertEquals(PrivacyActivity.class.getName(), next(activity));
        activity.findViewById(R.id.account_layout).performClick();
        assertEquals(AccountSafeActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void versionRowShowsVersionAndOpensTestScreenOnlyWhenDebuggable() {
        ApplicationInfo info = app.getApplicationInfo();
        // Clears both flags so that the first click runs as a non-debug build. The flags are read
        // at click time, since setting one later without reopening the screen changes the result.
        info.flags &= ~(ApplicationInfo.FLAG_DEBUGGABLE | ApplicationInfo.FLAG_TEST_ONLY);
        SettingsActivity activity = open();
        // The text is the bare version name, with nothing added.
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.text_version)).getText().toString());
        activity.findViewById(R.id.version_layout).performClick();
        // Without the debuggable flag, the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only FLAG_DEBUGGABLE is set back; the test-only flag stays cleared, and debuggable alone
        // is enough to reach the test screen.
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        activity.findViewById(R.id.version_layout).performClick();
        assertEquals("com.calrenor.pig.treasure.money.debug.TestActivity", next(activity));
    }

    @Test
    public void contactRowCopiesTheServiceEmail() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.contact_us_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item holds the address itself.
        assertEquals(app.getString(R.string.service_email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy is confirmed by a toast.
        assertEquals(app.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }
}
