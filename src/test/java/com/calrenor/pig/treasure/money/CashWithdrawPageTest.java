/*
 * Opens the cash withdrawal page through the same route the app uses and calls its JavaScript
 * bridge directly, the way the page's script would. Each test then checks what the bridge changes:
 * server balances, stored values, the loading and error views, toasts, dialogs and the JavaScript
 * sent back to the page. Robolectric's WebView runs no script, so replies that the page would give
 * are fed in by hand through the recorded callback. Load failures are sent straight to the page's
 * WebViewClient.
 */
package com.calrenor.pig.treasure.money;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenririx.android.backend.BackendServer;
import com.fenririx.android.withdraw_impl.CashWithdrawWebActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import app.reward.dialog.AppFacade;
import app.reward.dialog.CashWithdrawJsInterface;
import app.reward.dialog.KeyValueStore;
import app.reward.dialog.RewardDialog;
import app.reward.dialog.TokenProvider;
import app.reward.dialog.WithdrawCashDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cash withdrawal page (J8) opened through its route as the home cash button and the Me tab
 * open it, driven through the bridge it registers, as the page's script would call it.
 */
@RunWith(RobolectricTestRunner.class)
public class CashWithdrawPageTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // The backend is shared, so balances are read before each action and checked only by how
        // much they changed.
        server = TestBackend.get();
        // Frames come with the clock, or the buttons' endless breathing pulse never lets the looper idle.
        ShadowChoreographer.setPaused(true);
    }

    private static CashWithdrawWebActivity open(AppFacade.Request request) {
        request.navigate();
        Application app = RuntimeEnvironment.getApplication();
        // navigate records the start on the application, and building from that intent runs the
        // activity's real startup with the extras that the route set.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CashWithdrawWebActivity.class, intent).setup().get();
    }

    private static CashWithdrawJsInterface bridge(WebView webView) {
        // Fetches the object registered under the name the page's script uses; the cast fails if a
        // different type is registered there.
        CashWithdrawJsInterface bridge = (CashWithdrawJsInterface) shadowOf(webView).getJavascriptInterface("CashWithdrawInterface");
        assertNotNull("bridge registered as CashWithdrawInterface", bridge);
        return bridge;
    }

    private static void idle() {
        // Runs only the tasks that are already due, without moving the clock, which is enough for
        // UI work that the bridge posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void beanPageWatchesTheAdThenCompletesTheBeanTaskOnTheServer() throws Exception {
        CashWithdrawWebActivity page = open(AppFacade.route("/cashwithdrawweb").withBoolean("isBean", true));
        WebView webView = page.findViewById(com.fenririx.android.withdraw_impl.R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        // With isBean set, the page loads the golden bean source and its golden-bean route instead
        // of the plain cash page.
        assertTrue(url, url.contains("source=golden_bean") && url.endsWith("#/golden-bean"));
        CashWithdrawJsInterface bridge = bridge(webView);

        assertEquals(TokenProvider.getToken(), bridge.getCooTekToken());
        assertEquals("1", new JSONObject(bridge.cashWithdrawQuota()).getString("gold_bean_task_expand"));
        assertEquals(server.getBaseUrl(), bridge.getBaseUrl());

        // Both values are read before the ad, so the checks below compare changes rather than
        // absolute numbers.
        long beans = server.getBalance(BackendServer.WITHDRAW_BEAN);
        int remaining = server.getBeanTaskRemaining("watch_video");
        bridge.launchIncentiveVideo("bean_video", 1);
        String js = "";
        // Polls up to 100 times, each time moving the looper clock 100 ms and sleeping 20 ms of
        // real time, until the reward callback has been evaluated into the page.
        for (int i = 0; i < 100 && !js.contains("onIncentiveFinish"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // String.valueOf turns a null result into "null", so contains can be called before any
            // script has run.
            js = String.valueOf(shadowOf(webView).getLastEvaluatedJavascript());
        }
        assertEquals("javascript:onIncentiveFinish('bean_video')", js);
        // One bean video adds 100 beans and uses up one watch_video run on the server.
        assertEquals(beans + 100, server.getBalance(BackendServer.WITHDRAW_BEAN));
        assertEquals(remaining - 1, server.getBeanTaskRemaining("watch_video"));
    }

    @Test
    public void cashPageStoresTheWithdrawDateAndOpensItsDialogs() {
        CashWithdrawWebActivity page = open(AppFacade.route("/cashwithdrawweb"));
        WebView webView = page.findViewById(com.fenririx.android.withdraw_impl.R.id.web_view);
        CashWithdrawJsInterface bridge = bridge(webView);

        bridge.withdrawSm("0.3", "alipay");
        // The page stores the date in the yyyy_MM_dd format under KEY_WITH_DRAW_DATE in the
        // with_draw_guide store, so the expected value is built the same way.
        String today = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(new Date());
        assertEquals(today, KeyValueStore.Companion.getStore("with_draw_guide").getString("KEY_WITH_DRAW_DATE", ""));

        bridge.setLoadingViewVisible(true);
        idle();
        assertEquals(View.VISIBLE, page.findViewById(com.fenririx.android.withdraw_impl.R.id.ad_loading_view).getVisibility());

        bridge.showToast("提现成功");
        idle();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        bridge.feedBack();
        // Robolectric has no mail app installed, so the feedback request ends in the toast instead
        // of a mail screen.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("你没有安装邮件客户端"));

        // Back asks the page first, and stays when it answers false.
        page.onBackPressed();
        assertEquals("javascript:if(window.onBack){window.onBack();}", shadowOf(webView).getLastEvaluatedJavascript());
        // The page's answer is fed in by hand, because the WebView runs no script and the callback
        // would otherwise never fire.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertFalse(page.isFinishing());

        // The install-to-earn material dialogs: ZG (beans, placement in 1/100) and ZG_WITHDRAW.
        bridge.showMaterialDialog("ZG", 500);
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        // Showing the dialog also tells the page, through onMaterialDialogCallback with 'true',
        // that it opened.
        assertEquals("javascript:if(window.onMaterialDialogCallback){window.onMaterialDialogCallback('ZG','true');}",
                shadowOf(webView).getLastEvaluatedJavascript());
        RewardDialog ticket = (RewardDialog) ShadowDialog.getLatestDialog();
        assertEquals("ticket_page", ticket.getPageId());
        View close = ticket.findViewById(com.fenririx.android.zhuiguang.R.id.iv_close);
        // The close button starts hidden and appears once 2 s of looper time have passed; paused
        // frames let the clock move without the endless animation.
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(ticket.isShowing());

        bridge.showMaterialDialog("ZG_WITHDRAW", 30);
        idle();
        WithdrawCashDialog cash = (WithdrawCashDialog) ShadowDialog.getLatestDialog();
        assertTrue(cash.isShowing());
        // A ZG_WITHDRAW dialog reports its source as withdraw, and the ZG dialog uses the
        // ticket_page page id.
        assertEquals("withdraw", cash.getSource());
        assertEquals("请务必允许金猪安装应用", ((TextView) cash.findViewById(com.fenririx.android.zhuiguang.R.id.tv_bottom_tips)).getText().toString());

        bridge.showNormalErrorDialog();
        idle();
        // The error dialog swaps the web view for the error layout; after that, back finishes the
        // activity instead of asking the page.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(com.fenririx.android.withdraw_impl.R.id.error_layout).getVisibility());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** A failed load of the given frame, as the WebView reports it. */
    private static void failLoad(WebView webView, boolean mainFrame) {
        // The proxy answers isForMainFrame with the given flag and every other call with the same
        // image Uri, so the client sees a request for that image.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? (Object) mainFrame : Uri.parse("https://ime.cdn.game-host.example/a.png"));
        // The page's own WebViewClient is called directly, as the WebView would call it after a
        // failed DNS lookup.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }

    @Test
    public void pageKeepsPlainHttpOutAndShowsTheErrorViewOnlyWhenThePageItselfFails() {
        CashWithdrawWebActivity page = open(AppFacade.route("/cashwithdrawweb"));
        WebView webView = page.findViewById(com.fenririx.android.withdraw_impl.R.id.web_view);
        // In this mode, plain http content is never loaded into the page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        failLoad(webView, false);
        // The first failure is only a sub-resource, so the page stays visible; only the main frame
        // failure that follows swaps it for the error layout.
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, page.findViewById(com.fenririx.android.withdraw_impl.R.id.error_layout).getVisibility());
        failLoad(webView, true);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(com.fenririx.android.withdraw_impl.R.id.error_layout).getVisibility());
    }
}
