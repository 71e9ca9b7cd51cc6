/*
 * Opens the debug TestActivity, finds rows of its RecyclerView by adapter position and acts on
 * them as a user would. It types into a row's input and presses its button, clicks a row to open a
 * dialog, or toggles a switch. Changes travel to the shared backend replacement off the main
 * thread, so await polls the server or the latest toast while moving the main looper on. Rows are
 * addressed by fixed positions, so reordering the panel's items changes what each test touches.
 */
package com.calrenor.pig.treasure.money.debug;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenor.pig.treasure.money.R;
import com.fenririx.android.backend.BackendServer;
import com.fenririx.android.ez.TestEzActivity;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.reward.dialog.InputItem;
import app.reward.dialog.ItemViewDelegate;
import app.reward.dialog.MaterialLoader;
import app.reward.dialog.MultiTypeAdapter;
import com.calrenor.pig.treasure.money.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The debug panel: each row's change reaches the backend replacement, and the panel shows the
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private BackendServer server;

    private Activity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        server = TestBackend.get();
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        // Lets the list lay out its first rows before a test looks them up.
        idle();
    }

    @Test
    public void beanInputReachesServerAndEmptyInputSetsZero() {
        // A known nonzero start, so the empty-input case below is a real change to zero.
        server.setBalance(BackendServer.WITHDRAW_BEAN, 500L);
        submit(1, "88");
        // 88 typed in the bean row is stored as 8800 on the server, a factor of 100.
        await(() -> server.getBalance(BackendServer.WITHDRAW_BEAN) == 8800L);
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Empty input is sent as zero and not rejected.
        submit(1, "");
        await(() -> server.getBalance(BackendServer.WITHDRAW_BEAN) == 0L);
    }

    @Test
    public void cashInputInYuanIsSentInCents() {
        submit(2, "12.5");
        // 12.5 yuan becomes 1250 cents, and the server holds 1000 coins per cent, so the balance
        // is 1250000.
        await(() -> server.getBalance(BackendServer.COIN) == 1250L * 1000L);
    }

    @Test
    public void refusedChangeToastsTheServerMessage() {
        submit(1, "-5");
        // The server refuses the negative amount, and the panel appends the server's message to
        // its failure text.
        await(() -> "修改失败 error = num must not be negative".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipGradeChosenFromTheList() {
        row(3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the third entry, position 2, of the grade list; only the position and id are
        // passed, no item view.
        dialog.getListView().performItemClick(null, 2, 2);
        await(() -> "gold-0".equals(server.getVipGrade()));
    }

    @Test
    public void uidDialogShowsTheServersUid() {
        row(12).performClick();
        // Polls until the latest dialog is an AlertDialog whose message holds the server's uid;
        // text returns null while the message view is missing, so the check simply fails and
        // retries.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && server.getUserId().equals(text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message))));
    }

    @Test
    public void unbindStartsANewAccount() {
        String before = server.getUserId();
        row(13).performClick();
        await(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unbinding makes the server issue a new user id.
        assertNotEquals(before, server.getUserId());
    }

    @Test
    public void feishuMessageGoesToTheRecipient() {
        row(7).performClick();
        // Two input dialogs in turn: first the message text, then the recipient.
        confirm("版本 1.0 有问题");
        confirm("alice");
        await(() -> !server.getFeedback().isEmpty());
        assertEquals("版本 1.0 有问题", server.getFeedback().get(0).get("text"));
        // The server records the text and the recipient list of the first message.
        assertEquals(Arrays.asList("alice"), server.getFeedback().get(0).get("users"));
    }

    @Test
    public void mockAdSwitchTurnsMockModeOffAndOn() {
        // o0 is the switch inside row 5; each click flips MaterialLoader's static mock flag, and
        // the second click restores it for later tests.
        View mockSwitch = row(5).findViewById(R.id.o0);
        mockSwitch.performClick();
        assertFalse(MaterialLoader.getMockEnabled());
        mockSwitch.performClick();
        assertTrue(MaterialLoader.getMockEnabled());
    }

    @Test
    public void scanRowOpensTheOverrideScreen() {
        // The row starts TestEzActivity from this activity, read back from the shadow's started
        // intents.
        row(14).performClick();
        assertEquals(TestEzActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowTypeRegisteredAgainIsMadeByTheNewDelegate() {
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        RecyclerView.ViewHolder mine = new RecyclerView.ViewHolder(new View(activity)) {};
        // Registering a second delegate for InputItem replaces the first, so the view type of row
        // 1, an input row, now builds its holder through the new delegate.
        adapter.register(InputItem.class, new ItemViewDelegate<InputItem, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
                return mine;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, InputItem item) {
            }
        });
        assertSame(mine, adapter.onCreateViewHolder(list, adapter.getItemViewType(1)));
    }

    private View row(int position) {
        // Scrolling and idling make the adapter bind a holder for the position; without them
        // findViewHolderForAdapterPosition gives null for rows off screen.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void submit(int position, String input) {
        View row = row(position);
        ((TextView) row.findViewById(R.id.f6)).setText(input);
        row.findViewById(R.id.cl).performClick();
    }

    /** Types into the latest input dialog and presses its positive button. */
    private static void confirm(String input) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input field is found by walking its view tree, not by id.
        find(dialog.getWindow().getDecorView()).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static TextInputEditText find(View view) {
        // Depth-first in child order; returns the first match, or null when the tree holds none.
        if (view instanceof TextInputEditText) return (TextInputEditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextInputEditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View view) {
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void await(BooleanSupplier done) {
        // Up to 100 rounds of 100 ms looper time and 50 ms real sleep, about 10 s and 5 s, before
        // the final assertion.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrown as an AssertionError so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
