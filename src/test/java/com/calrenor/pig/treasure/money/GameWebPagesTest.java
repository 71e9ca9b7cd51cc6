/*
 * Opens each game web page the way the app does, either through the route its home card navigates
 * to or through the page's own launcher, and checks the address its web view loads. The tests then
 * call the JavaScript bridge that the page registered under "JZInterface" directly, as the page's
 * script would. They read back the JavaScript the activity evaluates, the dialogs and toasts it
 * shows, and the balances recorded on the shared backend replacement. The helpers openRoute,
 * webView and bridge lead from a route to the started page, then to its web view, then to its
 * bridge. waitFor covers calls that finish on other threads.
 */
package com.calrenor.pig.treasure.money;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.coinwheel.CoinWheelWebActivity;
import com.calrenor.pig.treasure.money.main.MainPigDescWebActivity;
import com.calrenor.pig.treasure.money.meal.MealWebActivity;
import com.calrenor.pig.treasure.money.redpocket100.RedPacket100WebActivity;
import com.calrenor.pig.treasure.money.sleep.SleepWebActivity;
import com.calrenor.pig.treasure.money.web.CommonWebActivity;
import com.calrenor.pig.treasure.money.web.JZJsInterface;
import com.fenririx.android.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.reward.dialog.AppFacade;
import shared.common.core.util.H5UrlConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game pages, each opened through the route its home card navigates to, driven from the page's
 * side through the bridge the page registered (as the page's script would call it).
 */
@RunWith(RobolectricTestRunner.class)
public class GameWebPagesTest {
    /**
     * Shared by every test of the run through TestBackend, so a balance is compared against a
     * reading taken at the start of the test.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestBackend.get();
        app = RuntimeEnvironment.getApplication();
    }

    /** Navigates the home card's route and opens the page that it started. */
    private Activity openRoute(String route, Class<? extends Activity> page) {
        // Navigating the route starts an activity on the application without building it; the
        // started intent is checked for the expected class and then passed into the built
        // activity, so the page receives the extras the route put in.
        AppFacade.route(route).navigate();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    private static JZJsInterface bridge(Activity activity) {
        // Returns the object the page registered with addJavascriptInterface under this name, or
        // null if it registered none.
        return (JZJsInterface) shadowOf(webView(activity)).getJavascriptInterface("JZInterface");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each moving the main looper's clock on 50 ms and sleeping 20 ms of
        // real time so work on other threads, such as calls to the backend, can finish: about 10 s
        // of looper time and 4 s of real waiting before the final assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pigLevelPageOpensFromTheLevelBlockAtTheLinkTheModeChooses() {
        // A plain Activity is the caller, so the intent the launcher starts can be read back from
        // its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MainPigDescWebActivity.launcher.start(home);
        Activity page = Robolectric.buildActivity(MainPigDescWebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The bridge is registered by the time setup ends, and mode 0 loads the address without
        // the dev segment.
        assertNotNull(bridge(page));
        assertEquals("https://cdn.service.example/game/webpage/goldPig/gold-pig-level-explain/index.html",
                shadowOf(webView(page)).getLastLoadedUrl());

        // H5UrlConfig's mode is static, so mode 1 changes the address for pages built afterwards:
        // the host loses its first label and the path gains a dev segment.
        H5UrlConfig.setMode(1);
        // Built without an intent; the loaded address still follows the mode.
        page = Robolectric.buildActivity(MainPigDescWebActivity.class).setup().get();
        assertEquals("https://service.example/game/webpage/dev/goldPig/gold-pig-level-explain/index.html",
                shadowOf(webView(page)).getLastLoadedUrl());
        // Puts the mode back to 0 so later tests in the same process load the default addresses.
        H5UrlConfig.setMode(0);
    }

    @Test
    public void coinWheelHandsTheRewardDialogOutcomeBackToThePage() {
        Activity page = openRoute("/coinwheelweb", CoinWheelWebActivity.class);
        // A coin amount of 150000 shows as 1.5 yuan in the title, which is 100000 coins to the
        // yuan.
        bridge(page).showRewardDialog("{\"coin\":150000.0}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得1.5元", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        // Watching the ad to the end: the page hears '1'.
        dialog.findViewById(R.id.rv_btn_reward_ad_container).performClick();
        // The ad path is checked only after the clock moves 400 ms, while the continue path below
        // is checked with no idle at all, so that path's dismissal and callback happen within the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(dialog.isShowing());
        // The outcome reaches the page through a guarded call, so a page that never defined
        // onRewardDialogDismiss gets no script error.
        assertEquals("javascript:if(window.onRewardDialogDismiss){window.onRewardDialogDismiss('1');}",
                shadowOf(webView(page)).getLastEvaluatedJavascript());

        // Leaving without the ad: the page hears '0'.
        bridge(page).showRewardDialog("{\"coin\":150000.0}");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rv_btn_reward_continue_container).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("javascript:if(window.onRewardDialogDismiss){window.onRewardDialogDismiss('0');}",
                shadowOf(webView(page)).getLastEvaluatedJavascript());
    }

    @Test
    public void redPacketReportsTheFinishedIncentiveToTheServer() throws Exception {
        Activity page = openRoute("/redpocket100web", RedPacket100WebActivity.class);
        // The slot number 7 is recorded by the server as the string "7" under the incentive_100
        // kind, while the tag red100 is only echoed back to the page.
        bridge(page).launchIncentiveVideo(7, "red100");
        waitFor(() -> server.getIncentiveCount("7", "incentive_100") == 1);
        assertEquals("javascript:onIncentiveFinish('red100')", shadowOf(webView(page)).getLastEvaluatedJavascript());
    }

    @Test
    public void mealPageGetsItsExperimentFlags() {
        Activity page = openRoute("/mealweb", MealWebActivity.class);
        assertEquals("https://ime.gamehost.example/game/webpage/goldPig/meal-reward/index.html",
                shadowOf(webView(page)).getLastLoadedUrl());
        // The flags come back as one JSON string whose values are strings, which is what the
        // page's script receives from the bridge call.
        assertEquals("{\"meal_benefit_opt\":\"1\",\"coin_num_change\":\"0\"}", bridge(page).mealBenefitTestInfo());
    }

    @Test
    public void sleepRewardIsDoubledByTheServerAfterTheAd() throws Exception {
        // Read before the page opens, since the shared server may already hold coins from earlier
        // tests.
        long before = server.getBalance(BackendServer.COIN);
        Activity page = openRoute("/sleepweb", SleepWebActivity.class);
        // A sleep reward of 3000 coins, which shows as 0.03 yuan when taken without the ad (see
        // the next test).
        bridge(page).showRewardDialog("{\"amount\":3000.0,\"type\":\"sleep\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rv_btn_reward_ad_container).performClick();
        // The toast follows a server round trip, so it is polled; 0.05 yuan at 100000 coins per
        // yuan matches the 5000 coins the server adds below.
        waitFor(() -> "恭喜获得0.05元睡觉奖励".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(before + 5000L, server.getBalance(BackendServer.COIN));
    }

    @Test
    public void sleepDialogLeftWithBackKeepsTheFirstReward() {
        long before = server.getBalance(BackendServer.COIN);
        Activity page = openRoute("/sleepweb", SleepWebActivity.class);
        bridge(page).showRewardDialog("{\"amount\":3000.0,\"type\":\"sleep\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back press closes the dialog; the toast names the first 3000 coins as 0.03 yuan and the
        // server balance is left exactly as it was.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals("恭喜获得0.03元睡觉奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.getBalance(BackendServer.COIN));
    }

    @Test
    public void genericPageShowsItsExtrasAndClosesWithoutAUrl() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are the address, the title and a flag; with false the title bar ll_title
        // is hidden while tv_title still carries the title text.
        CommonWebActivity.Companion.start(opener, "file:///android_asset/privacy.html", "隐私政策", false);
        Activity page = Robolectric.buildActivity(CommonWebActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ll_title).getVisibility());
        assertEquals("file:///android_asset/privacy.html", shadowOf(webView(page)).getLastLoadedUrl());

        // Without an intent there is no address to load, and the page finishes itself during
        // setup.
        page = Robolectric.buildActivity(CommonWebActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }
}
