/*
 * Drives the install-to-earn dialogs directly on a plain Activity. Each test builds a dialog, sets
 * its amounts and Kotlin callbacks, shows it and clicks its buttons. It then checks the texts the
 * dialog rendered and the order of callbacks recorded in calls. The offer dialogs' close icon
 * appears only after a delay, so close advances the main looper 2 s before clicking, which works
 * only because setUp pauses the choreographer. The last test calls the task API's suspend
 * functions through runBlocking against the shared backend replacement and checks the credited
 * balances and the refusal of a repeated daily task.
 */
package com.calrenor.pig.treasure.money;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenririx.android.backend.BackendServer;
import com.fenririx.android.zhuiguang.R;
import com.mobutils.android.mediation.api.IEmbeddedMaterial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.reward.dialog.ApiException;
import app.reward.dialog.CoinResultDialog;
import app.reward.dialog.GoldBeanResultDialog;
import app.reward.dialog.InstallCoinDialog;
import app.reward.dialog.InstallRewardDialog;
import app.reward.dialog.RewardDialog;
import app.reward.dialog.TaskCountDownDialog;
import app.reward.dialog.ZGMaterial;
import app.reward.dialog.ZhuiGuangApi;
import app.reward.dialog.ZhuiguangCoinDialog;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The install-to-earn dialogs (J21), each shown by its own call, and their task API against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallToEarnTest {
    /**
     * Shared by the whole run, so balances are compared against readings taken within the test.
     */
    private BackendServer server;
    private Activity activity;
    /**
     * Each callback appends a label, so a test can assert both which callbacks ran and in what
     * order; JUnit builds a new instance per test, so the list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.get();
        // Frames come with the clock, or the buttons' endless breathing pulse never lets the looper idle.
        ShadowChoreographer.setPaused(true);
        // Gives the dialogs an activity context to show in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the close icon once it has appeared (2 s after showing). */
    private static void close(Dialog dialog) {
        View close = dialog.findViewById(R.id.iv_close);
        // Asserting GONE first proves the icon is held back by the delay and not visible from the
        // start.
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
    }

    @Test
    public void installOffersShowTheirRewardAndRunTheirButtons() {
        // The callbacks are Kotlin function types, so the Java lambdas must return Unit.INSTANCE.
        InstallCoinDialog coin = new InstallCoinDialog(activity);
        coin.setTaskId("zg_coin");
        coin.setCoinAmount(100);
        coin.setOnInstallClick(v -> { calls.add("install coin"); return Unit.INSTANCE; });
        coin.setOnCloseCallback(() -> { calls.add("close coin"); return Unit.INSTANCE; });
        coin.show();
        assertEquals("再送你100金币!", text(coin, R.id.tv_title));
        assertEquals("请务必允许金猪安装应用", text(coin, R.id.tv_bottom_tips));
        // The install button runs its callback but leaves the dialog showing; only the close icon
        // dismisses it.
        coin.findViewById(R.id.btn_install).performClick();
        assertTrue(coin.isShowing());
        close(coin);
        assertFalse(coin.isShowing());

        InstallRewardDialog beans = new InstallRewardDialog(activity);
        // With congrats set, the title congratulates on the bean count given below.
        beans.setCongrats(true);
        beans.setCoinCount(50);
        beans.setAdId("naga");
        beans.setInstallCallback(v -> { calls.add("install beans"); return Unit.INSTANCE; });
        beans.setCloseCallback(() -> { calls.add("close beans"); return Unit.INSTANCE; });
        beans.show();
        assertEquals("恭喜获得50个提现豆!", text(beans, R.id.tv_title));
        assertEquals("5秒轻松领取", text(beans, R.id.tv_tips));
        beans.findViewById(R.id.btn_install).performClick();
        assertTrue(beans.isShowing());
        close(beans);
        assertFalse(beans.isShowing());

        // Each dialog's install callback, then its close callback, ran once, in click order.
        assertEquals(List.of("install coin", "close coin", "install beans", "close beans"), calls);
    }

    /** Closed before the close icon appeared, then shown again: the icon still appears, and closes. */
    @Test
    public void closeAppearsAgainWhenShownAgainAfterAnEarlyDismiss() {
        // Only RewardDialog gets a dismiss callback; the other three set none, so exactly one
        // entry is expected at the end.
        RewardDialog reward = new RewardDialog(activity);
        reward.setDismissCallback(() -> { calls.add("close reward"); return Unit.INSTANCE; });
        // The second show must restart the close icon's delay after the early dismiss, which close
        // checks by seeing GONE first and VISIBLE after 2 s.
        for (Dialog dialog : List.of(reward, new InstallCoinDialog(activity), new InstallRewardDialog(activity), new ZhuiguangCoinDialog(activity))) {
            dialog.show();
            dialog.dismiss();
            dialog.show();
            close(dialog);
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("close reward"), calls);
    }

    @Test
    public void resultDialogsShowTheRewardAndRunTheirButtons() {
        CoinResultDialog coins = new CoinResultDialog(activity);
        coins.setCoinCount(80);
        coins.setActionCallback(() -> { calls.add("coin action"); return Unit.INSTANCE; });
        coins.show();
        assertEquals("恭喜获得80金币", text(coins, R.id.tv_title));
        // The action button reports through its callback and keeps the dialog open.
        coins.findViewById(R.id.btn_action).performClick();
        assertTrue(coins.isShowing());

        GoldBeanResultDialog beans = new GoldBeanResultDialog(activity);
        beans.setBeanCount(30);
        beans.setConfirmListener(() -> { calls.add("bean confirm"); return Unit.INSTANCE; });
        beans.setCloseListener(() -> { calls.add("bean close"); return Unit.INSTANCE; });
        beans.show();
        assertEquals("恭喜获得30个提现豆!", text(beans, R.id.tv_title));
        beans.findViewById(R.id.btn_action).performClick();
        assertTrue(beans.isShowing());
        // Clicked without advancing the clock, this close icon still dismisses the dialog.
        beans.findViewById(R.id.iv_close).performClick();
        assertFalse(beans.isShowing());

        assertEquals(List.of("coin action", "bean confirm", "bean close"), calls);
    }

    /**
     * The offered app is installed: the coin dialog asks to try it; the install button starts the
     * 5 s countdown, which runs only between a click and the next updateUi (the page's onResume)
     * and reports its finish once.
     */
    @Test
    public void tryTheAppCountdownFinishesOnce() {
        // Registers the package with the shadow package manager, so the offered app is already
        // installed and the dialog shows the try-and-claim texts.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        ZhuiguangCoinDialog dialog = new ZhuiguangCoinDialog(activity);
        // The material's description carries the installed package name; the other fields are
        // empty or zero.
        dialog.setTaskInfo(new ZGMaterial(new IEmbeddedMaterial() {
            public String getTitle() { return "Game"; }
            public String getDescription() { return "com.example.game"; }
            public String getIconUrl() { return ""; }
            public int getMediaType() { return 0; }
        }));
        dialog.setCoinAmount(100);
        // The install button is wired to the dialog's own countdown click, which starts the 5 s
        // countdown or resumes it.
        dialog.setOnInstallClick(v -> { dialog.onCountDownClick(v); return Unit.INSTANCE; });
        dialog.setListener(new TaskCountDownDialog.Listener() {
            public void onStarted() { calls.add("started"); }
            public void onTick(int seconds) { calls.add("tick " + seconds); }
            public void onFinished() { calls.add("finished"); }
        });
        dialog.show();
        assertEquals("只差一步，即可到账100金币", text(dialog, R.id.tv_title));
        assertEquals("试玩并领取", text(dialog, R.id.btn_install));

        View install = dialog.findViewById(R.id.btn_install);
        install.performClick();
        // After 2.5 s of the 5 s run, updateUi, called as the page's onResume would, stops the
        // countdown and reports the seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        dialog.updateUi();
        String tick = calls.get(1);
        // The seconds left are 2 or 3 depending on how the half second is rounded, so both are
        // accepted; substring(5) strips the "tick " prefix for the tip text.
        assertTrue(tick, tick.equals("tick 2") || tick.equals("tick 3"));
        assertEquals("再试玩" + tick.substring(5) + "秒即可领取金币", text(dialog, R.id.tv_count_down_tips));
        // Ten seconds pass with the countdown stopped, so the next updateUi reports the same count
        // again and not a finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        dialog.updateUi();
        // The second click resumes without another onStarted, and 3 s covers the 2 or 3 s left.
        install.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dialog.updateUi();
        // The repeated updateUi must add nothing, which keeps finished to a single entry.
        dialog.updateUi();

        assertEquals(List.of("started", tick, tick, "finished"), calls);
    }

    @Test
    public void taskCompletionsCreditTheServer() throws Exception {
        long beans = server.getBalance(BackendServer.WITHDRAW_BEAN);
        // From Java, runBlocking's block is a lambda taking the scope and the continuation; the
        // continuation is passed as the last argument of the suspend API call.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ZhuiGuangApi.INSTANCE.completeZhuiguangBeanTask("watch_video", cont));
        // The watch_video bean task credits 100 beans.
        assertEquals(beans + 100, server.getBalance(BackendServer.WITHDRAW_BEAN));

        long coins = server.getBalance(BackendServer.COIN);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ZhuiGuangApi.INSTANCE.completeZhuiguangCoinTask("sign_in", cont));
        // The sign_in coin task credits 5000 coins.
        assertEquals(coins + 5000, server.getBalance(BackendServer.COIN));
        try {
            // A second sign_in on the same day must throw ApiException with the server's exhausted
            // code, and the balance afterwards stays at the first credit.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> ZhuiGuangApi.INSTANCE.completeZhuiguangCoinTask("sign_in", cont));
            fail("a task done for today is refused");
        } catch (ApiException e) {
            assertEquals(BackendServer.ERR_TASK_EXHAUSTED, e.getErrorCode());
        }
        assertEquals(coins + 5000, server.getBalance(BackendServer.COIN));
    }
}
