package com.calrenor.pig.treasure.money.main;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.TestBackend;
import com.calrenor.pig.treasure.money.main.model.MainPigManager;
import com.fenririx.android.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.reward.dialog.CashFormatStyle;
import app.reward.dialog.CashFormatter;
import app.reward.dialog.NewUserAwardDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, the home tab's gold-pig counter and the Me tab's account. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    private static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void tabsSwitchBetweenHomeAndMeAndMeShowsTheAccount() throws Exception {
        server.setBalance(BackendServer.COIN, 1234500L);
        server.setBalance(BackendServer.WITHDRAW_BEAN, 4200L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        await(() -> fragments.findFragmentByTag("TAB_MAIN") != null, 5);
        assertTrue(fragments.findFragmentByTag("TAB_MAIN").isVisible());

        main.findViewById(R.id.tab_me).performClick();
        await(() -> fragments.findFragmentByTag("TAB_ME") != null, 5);
        assertTrue(fragments.findFragmentByTag("TAB_MAIN").isHidden());
        TextView cash = main.findViewById(R.id.text_cash_amount);
        await(() -> cash.getText().toString().equals(CashFormatter.formatCash(1234500L, CashFormatStyle.Default)), 10);
        assertEquals(CashFormatter.formatWithdrawTicket(4200L), ((TextView) main.findViewById(R.id.text_ticket_amount)).getText().toString());
        TextView nick = main.findViewById(R.id.text_nick);
        await(() -> nick.getText().toString().equals("游客" + server.getUserId()), 10);

        main.findViewById(R.id.tab_main).performClick();
        await(() -> fragments.findFragmentByTag("TAB_ME").isHidden(), 5);
        assertTrue(fragments.findFragmentByTag("TAB_MAIN").isVisible());
    }

    @Test
    public void newUsersPigCountsFromTheServersAmountAndRewardsReachTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof NewUserAwardDialog, 5);
        Dialog award = ShadowDialog.getLatestDialog();
        award.findViewById(com.pig.step.health.gold.R.id.ny).performClick();
        await(MainPigManager.INSTANCE::isInited, 10);
        assertTrue(server.isPigInited());
        long start = server.getPigAmount();
        TextView money = main.findViewById(com.pig.step.health.gold.R.id.pn);
        // Shown in yuan: the server's amount in 1/100000 yuan, plus what accrued since.
        await(() -> Double.parseDouble(money.getText().toString()) * 100000 >= start, 10);
        // Nine foreground seconds of accrual are sent to the server as a reward.
        await(() -> server.getPigAmount() > start, 20);
    }
}
