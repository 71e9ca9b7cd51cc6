/*
 * Robolectric checks of the account-safety screen. The test builds the activity, clicks its
 * personal switch, deletion row and back button, and asserts on the stored switch state and on the
 * mail intent that the deletion row starts. installMailClient registers a fake mail app with the
 * shadow package manager before any click needs one, and FeedbackMailerTest reuses it to set up
 * one or more clients.
 */
package com.calrenor.pig.treasure.money.me;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.reward.dialog.KeyValueStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account safety, opened from settings: the deletion rule, the personal switch and the deletion request by mail. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs a mail client that answers SENDTO mailto:, as the feedback chooser looks for. */
    static void installMailClient(String pkg) throws Exception {
        // Works on Robolectric's shadow package manager, so intent resolution in the test sees
        // this component as a real installed activity, and each call adds one more mailto handler.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Compose");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        // An activity needs CATEGORY_DEFAULT in its filter to match an implicit intent that is
        // resolved for startActivity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        pm.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void deletionRowSendsTheRequestByMail() throws Exception {
        // The client must exist before the deletion row is clicked, because that click looks for
        // mailto handlers.
        installMailClient("com.example.mail");
        AccountSafeActivity activity = Robolectric.buildActivity(AccountSafeActivity.class,
                new Intent(app, AccountSafeActivity.class)).setup().get();
        String email = app.getString(R.string.service_email);
        // The deletion rule text must name the same service address that the mail is later
        // addressed to.
        assertTrue(((TextView) activity.findViewById(R.id.account_safe_tv_account_destroy_rule)).getText().toString().contains(email));

        activity.findViewById(R.id.sw_personal).performClick();
        // The click is persisted under "personal_is_open" in the "account_safe" store; false is
        // returned only if nothing was written.
        assertTrue(KeyValueStore.Companion.getStore("account_safe").getBoolean("personal_is_open", false));

        activity.findViewById(R.id.account_safe_fl_account_destory).performClick();
        // Pops the intent that the click queued; it is null if the click started nothing.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // With a single matching client the intent is bound straight to that package, not routed
        // through the chooser shown for two clients.
        assertEquals("com.example.mail", mail.getPackage());
        assertArrayEquals(new String[]{email}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("金猪 Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Passing body as the message prints the whole text if the prefix check fails.
        assertTrue(body, body.startsWith("applicationId: " + app.getPackageName() + "\n"));
        // The empty version name is filled from the package.
        assertTrue(body, body.contains("Version: 1.0.0.\n"));

        // Back finishes the screen rather than leaving it open.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
