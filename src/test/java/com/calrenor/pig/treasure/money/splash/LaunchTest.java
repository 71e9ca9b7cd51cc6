/*
 * Starts SplashActivity with the package's launch intent and walks the privacy-consent flows.
 * Agreeing on the page shows a LoadingDialog and reaches MainActivity once the main looper
 * advances. A first refusal opens a PrivacyDialog, and refusing there finishes the screen. A user
 * who accepted earlier and has a stored config skips the consent page. When offline, the policy
 * link opens a downloaded page if one exists and the bundled asset otherwise. Acceptance is read
 * from PrivacyPolicyManager, and openLink taps the clickable spans in the consent text.
 */
package com.calrenor.pig.treasure.money.splash;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.TestBackend;
import com.calrenor.pig.treasure.money.main.MainActivity;
import com.calrenor.pig.treasure.money.web.CommonWebActivity;
import com.fenririx.android.common.remoteconfig.CommonConfigManager;
import com.fenririx.android.common.remoteconfig.PrivacyHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.reward.dialog.LoadingDialog;
import app.reward.dialog.PrivacyDialog;
import app.reward.dialog.PrivacyPolicyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch screen with the privacy consent, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void backend() {
        // Called before each test; only the call matters, since its result is dropped.
        TestBackend.get();
    }

    private static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent carries the launcher's action and category, as a tap on the app icon would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Taps the link in the page's text and answers the URL of the web page that it opens. */
    private static String openLink(SplashActivity splash, int link) {
        TextView text = splash.findViewById(R.id.tv_content);
        Spanned spanned = (Spanned) text.getText();
        // Finds where the link label sits in the plain text; the span covering its first character
        // is the one tapped.
        int at = text.getText().toString().indexOf(splash.getString(link));
        // Calls the span's handler directly, as a tap on that character would.
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // Returns the url extra that the span put on the web-page intent.
        return page.getStringExtra("url");
    }

    @Test
    public void newUserWhoAgreesReachesTheMainScreen() {
        SplashActivity splash = launch();
        String content = ((TextView) splash.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content.contains(splash.getString(R.string.login_service_agreement)));
        assertTrue(content.contains(splash.getString(R.string.login_privacy_policy)));
        // The service agreement link opens the page bundled in the assets.
        assertEquals("file:///android_asset/useragreement.html", openLink(splash, R.string.login_service_agreement));
        splash.findViewById(R.id.tv_agree).performClick();
        // Agreeing first shows a loading dialog and starts nothing yet.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing 5 s of main-looper time runs the delayed work that opens the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // After agreeing, the singleton reports the terms as accepted.
        assertTrue(PrivacyPolicyManager.INSTANCE.isUserAccepted());
    }

    @Test
    public void refusingTwiceClosesTheAppAndAgreeingInTheDialogGoesOn() {
        SplashActivity splash = launch();
        // The first refusal on the page only opens the PrivacyDialog.
        splash.findViewById(R.id.tv_no_agree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        // Refusing again in the dialog finishes the splash screen without recording acceptance.
        dialog.findViewById(R.id.tv_no_agree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrivacyPolicyManager.INSTANCE.isUserAccepted());

        // A fresh launch shows the consent page again, because nothing was accepted.
        SplashActivity again = launch();
        // Back on the consent page also opens the PrivacyDialog.
        again.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        // Agreeing in the dialog closes it and records acceptance.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrivacyPolicyManager.INSTANCE.isUserAccepted());
    }

    @Test
    public void userWhoAcceptedBeforeGoesStraightOn() {
        // Marks consent as given and stores the privacy config, calling hasConfigChanged before
        // persistConfig. With both in place, the next launch skips the consent page, as the absent
        // agree button then shows.
        PrivacyPolicyManager.INSTANCE.setUserAccepted(true);
        PrivacyHelper.INSTANCE.hasConfigChanged();
        PrivacyHelper.INSTANCE.persistConfig();
        SplashActivity splash = launch();
        assertNull(splash.findViewById(R.id.tv_agree));
        // On this path, 2 s of looper time is enough to reach the main screen, against 5 s after
        // agreeing on the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlinePolicyLinkOpensTheDownloadedPageOrTheAsset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network, the device looks offline to the splash screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Called before launch, as in the accepted-user test; its result is ignored.
        PrivacyHelper.INSTANCE.hasConfigChanged();
        SplashActivity splash = launch();
        // An earlier test's config reply may still bring the page down, so the copy is made here and removed again.
        int version = CommonConfigManager.INSTANCE.getCommonConfig().getVersion();
        // An empty file is enough, because the link only needs the file for the current config
        // version to exist.
        File page = new File(CommonConfigManager.INSTANCE.getPrivacyPolicyPath(version, true));
        page.getParentFile().mkdirs();
        page.createNewFile();
        assertEquals("file:///" + page.getPath(), openLink(splash, R.string.login_privacy_policy));
        assertTrue(page.delete());
        // After the file is deleted, the same link falls back to the asset, so the file is looked
        // up on each tap.
        assertEquals("file:///android_asset/privacy.html", openLink(splash, R.string.login_privacy_policy));
    }
}
