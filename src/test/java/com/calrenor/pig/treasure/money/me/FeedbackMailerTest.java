/*
 * Drives FeedbackLauncher.launch from a bare host activity in two package states. With no mailto
 * handler, it starts nothing and shows a toast that names the service address. With two handlers,
 * it shows a ChooserDialog listing both; clicking an entry starts a SENDTO intent bound to that
 * entry's package and dismisses the dialog. Mail clients are installed through
 * AccountSafeActivityTest.installMailClient.
 */
package com.calrenor.pig.treasure.money.me;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenor.pig.treasure.money.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.reward.dialog.ChooserDialog;
import app.reward.dialog.FeedbackLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from the Me tab's row (FeedbackLauncher.launch on the tab's activity), by the mail clients present. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackMailerTest {

    @Test
    public void withoutMailClientToastShowsTheAddress() {
        // A plain Activity is enough as the host, since launch only needs an activity to start
        // from and to show UI on.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackLauncher.launch(host);
        // No client is installed, so nothing is started and the address goes to a toast instead.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("你没有安装邮件客户端，请发送反馈到" + host.getString(R.string.service_email),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withSeveralClientsChooserSendsThroughThePickedOne() throws Exception {
        // Two matching packages make the launcher show a chooser instead of sending directly.
        AccountSafeActivityTest.installMailClient("com.example.mail");
        AccountSafeActivityTest.installMailClient("com.example.other");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackLauncher.launch(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChooserDialog && dialog.isShowing());
        // Runs the main-looper tasks due within 100 ms before the window widths are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // As wide as the screen, so that the four-column grid has room for the names.
        assertEquals(host.getWindow().getDecorView().getWidth(), dialog.getWindow().getDecorView().getWidth());
        RecyclerView list = dialog.findViewById(com.fenririx.android.util.R.id.recycler_view);
        // The grid has one item per installed client.
        assertEquals(2, list.getChildCount());
        // The second item maps to the second package installed, as the package assertion below
        // confirms.
        list.getChildAt(1).performClick();
        Intent mail = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("com.example.other", mail.getPackage());
        // Picking an entry also closes the chooser.
        assertFalse(dialog.isShowing());
    }
}
