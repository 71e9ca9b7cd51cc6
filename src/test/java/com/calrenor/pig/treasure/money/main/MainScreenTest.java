/*
 * Tests the main activity and the shared custom views, with the backend replacement behind them.
 * MainActivity shows the home and Me tabs as fragments tagged TAB_MAIN and TAB_ME, switched by
 * hiding and showing. The Me tab fills its cash, bean and nickname fields from the server. The
 * home counter starts from the server's pig amount once the new-user dialog is accepted, then
 * accrues and reports accrual back as a reward, and it must not drop after a recreate. The last
 * two tests check BorderTextView's stroke, both AutoSplitTextView classes' line splitting and
 * RotateSelfImageView's pause on detach.
 */
package com.calrenor.pig.treasure.money.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.TestBackend;
import com.calrenor.pig.treasure.money.main.model.MainPigManager;
import com.calrenor.pig.treasure.money.widget.BorderTextView;
import com.calrenor.pig.treasure.money.widget.RotateSelfImageView;
import com.calrenor.pig.treasure.money.widget.round.AutoSplitTextView;
import com.fenririx.android.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.reward.dialog.CashFormatStyle;
import app.reward.dialog.CashFormatter;
import app.reward.dialog.NewUserAwardDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, the home tab's gold-pig counter, the Me tab's account and the shared views. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        // Starts the androidx App Startup provider under its standard authority, so its
        // initializers run before MainActivity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    private static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        // Each round runs the main looper's due work without moving its clock and sleeps 50 ms of
        // real time, so the limit is about that many seconds of real waiting while server calls
        // progress on other threads.
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void tabsSwitchBetweenHomeAndMeAndMeShowsTheAccount() throws Exception {
        // Set before the activity is built, so the Me tab loads 1234500 coins and 4200 beans.
        server.setBalance(BackendServer.COIN, 1234500L);
        server.setBalance(BackendServer.WITHDRAW_BEAN, 4200L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        await(() -> fragments.findFragmentByTag("TAB_MAIN") != null, 5);
        assertTrue(fragments.findFragmentByTag("TAB_MAIN").isVisible());

        main.findViewById(R.id.tab_me).performClick();
        await(() -> fragments.findFragmentByTag("TAB_ME") != null, 5);
        // Switching tabs hides the home fragment and keeps it in the manager instead of removing
        // it.
        assertTrue(fragments.findFragmentByTag("TAB_MAIN").isHidden());
        TextView cash = main.findViewById(R.id.text_cash_amount);
        // Compared with the app's own formatter, so the test does not fix a display format of its
        // own.
        await(() -> cash.getText().toString().equals(CashFormatter.formatCash(1234500L, CashFormatStyle.Default)), 10);
        assertEquals(CashFormatter.formatWithdrawTicket(4200L), ((TextView) main.findViewById(R.id.text_ticket_amount)).getText().toString());
        TextView nick = main.findViewById(R.id.text_nick);
        // The nickname is the guest prefix followed by the server's user id.
        await(() -> nick.getText().toString().equals("游客" + server.getUserId()), 10);

        main.findViewById(R.id.tab_main).performClick();
        await(() -> fragments.findFragmentByTag("TAB_ME").isHidden(), 5);
        assertTrue(fragments.findFragmentByTag("TAB_MAIN").isVisible());
    }

    @Test
    public void newUsersPigCountsFromTheServersAmountAndRewardsReachTheServer() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // A new user gets the award dialog first, and accepting it through ny starts the pig
        // counter.
        await(() -> ShadowDialog.getLatestDialog() instanceof NewUserAwardDialog, 5);
        Dialog award = ShadowDialog.getLatestDialog();
        award.findViewById(com.pig.step.health.gold.R.id.ny).performClick();
        await(MainPigManager.INSTANCE::isInited, 10);
        // The server now records the pig as started and holds its amount.
        assertTrue(server.isPigInited());
        long start = server.getPigAmount();
        TextView money = main.findViewById(com.pig.step.health.gold.R.id.pn);
        // Shown in yuan: the server's amount in 1/100000 yuan, plus what accrued since.
        await(() -> Double.parseDouble(money.getText().toString()) * 100000 >= start, 10);
        // Nine foreground seconds of accrual are sent to the server as a reward.
        await(() -> server.getPigAmount() > start, 20);

        // Recreated (a rotation) while on the Me tab: home shows alone again, and the reward
        // already taken off the counter is not taken off a second time.
        main.findViewById(R.id.tab_me).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("TAB_ME") != null, 5);
        // The counter value before the recreate, read from the old activity's view.
        double before = Double.parseDouble(money.getText().toString());
        // recreate rebuilds the activity as a rotation would; TAB_ME comes back from saved state
        // but hidden.
        MainActivity again = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("TAB_ME").isHidden());
        TextView shown = again.findViewById(com.pig.step.health.gold.R.id.pn);
        // The new counter must not fall below the old value, which it would if the reward already
        // taken off were taken off again.
        await(() -> Double.parseDouble(shown.getText().toString()) >= before, 3);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void sharedTextViewsDrawTheirBorderAndSplitTheirLines() throws Throwable {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        // 1dp is 3 px here.
        BorderTextView bordered = new BorderTextView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.btv_borderWidth, "1dp").build());
        // borderText is a private TextView that draws the outline, so its paint's stroke width is
        // read by reflection.
        Field outline = BorderTextView.class.getDeclaredField("borderText");
        outline.setAccessible(true);
        // The border width reaches the outline paint converted from dp, with no rounding.
        assertEquals(3f, ((TextView) outline.get(bordered)).getPaint().getStrokeWidth(), 0f);

        // Padding leaves no room for even one character: each gets a line of its own.
        for (TextView split : new TextView[]{new AutoSplitTextView(context),
                new com.fenririx.android.uicomponents.AutoSplitTextView(context)}) {
            // 10 px wide with 10 px padding on each side leaves negative room for text.
            split.setPadding(10, 0, 10, 0);
            split.setText("ab");
            split.layout(0, 0, 10, 40);
            // Measured at exactly 10 by 40 px, after which the text itself holds the inserted
            // newline.
            split.measure(MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
            assertEquals("a\nb", split.getText().toString());
        }
    }

    @Test
    public void handStartedRotationPausesWhileDetached() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RotateSelfImageView spinner = new RotateSelfImageView(host,
                Robolectric.buildAttributeSet().addAttribute(R.attr.rsiv_autoRotate, "false").build());
        ViewGroup root = host.findViewById(android.R.id.content);
        root.addView(spinner);
        // Frames come as the clock moves, not all at once.
        ShadowChoreographer.setPaused(true);
        spinner.startRotation(new LinearInterpolator());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(300));
        // After 300 ms of frames the view has turned, and detaching must freeze the angle.
        root.removeView(spinner);
        float detached = spinner.getRotation();
        looper.idleFor(Duration.ofMillis(300));
        // No frames reach the view while it is detached, so the angle matches exactly.
        assertEquals(detached, spinner.getRotation(), 0f);
        root.addView(spinner);
        looper.idleFor(Duration.ofMillis(300));
        // Reattaching resumes the animation, so 300 ms more moves the angle off the frozen value.
        assertNotEquals(detached, spinner.getRotation(), 0f);
    }
}
