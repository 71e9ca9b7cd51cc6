/*
 * Clicks each row of PrivacyActivity and checks the intent it queues. Two rows open
 * CommonWebActivity with "url" and "title" extras, and the third opens RevocationActivity. That
 * third intent is then used to build RevocationActivity itself; its button opens the system
 * app-details settings for this package, and its back button finishes it.
 */
package com.calrenor.pig.treasure.money.me;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The privacy screen, opened from settings, and the revocation screen that it opens. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rowsOpenPolicyAgreementAndRevocation() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(app, PrivacyActivity.class)).setup().get();
        activity.findViewById(R.id.fl_privacy_policy).performClick();
        // Each getNextStartedActivity call consumes one queued intent, so the rows are checked in
        // click order.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // Only the URL's ending is checked, so the page's base location can change without
        // breaking the test.
        assertTrue(web.getStringExtra("url").endsWith("/privacy.html"));
        assertEquals(app.getString(R.string.title_privacy_policy), web.getStringExtra("title"));
        activity.findViewById(R.id.fl_user_agreement).performClick();
        web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").endsWith("/useragreement.html"));
        assertEquals(app.getString(R.string.title_user_agreement), web.getStringExtra("title"));
        activity.findViewById(R.id.fl_user_revocation).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RevocationActivity.class.getName(), next.getComponent().getClassName());

        // Building from the queued intent starts the revocation screen exactly as the privacy row
        // asked for it.
        RevocationActivity revocation = Robolectric.buildActivity(RevocationActivity.class, next).setup().get();
        revocation.findViewById(R.id.btn_go_set).performClick();
        Intent details = shadowOf(revocation).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The settings page is chosen by a package: URI built from the app's own package name.
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        revocation.findViewById(R.id.iv_back).performClick();
        assertTrue(revocation.isFinishing());
    }
}
