/*
 * Robolectric test of TestEzActivity with EzManager pointed at Experiments, whose two @EzParam
 * fields define the experiments to show. It checks the count tip and a row's text before and after
 * an option is picked in that row's dialog. It also checks that the pick is stored under the
 * field's value and removed again by the clear-all button. A second test checks which option the
 * dialog preselects for a true/false experiment when nothing is stored.
 */
package com.fenririx.android.ez;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.reward.dialog.EzManager;
import app.reward.dialog.EzParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The A/B override screen: a row tapped and a value chosen is stored and read back by EzManager;
 * "全部清除" drops it again.
 */
@RunWith(RobolectricTestRunner.class)
public class TestEzActivityTest {

    /** The app's data source (ABTest) declares no experiment yet; this one declares two. */
    static final class Experiments {
        /**
         * The field value "home_style" is the key that getLocal reads below. The ezParams order is
         * the order of the dialog's choices, so choice 1 is "b".
         */
        @EzParam(ezName = "首页样式", ezParams = {"a", "b"}, triggerDiversion = "")
        final String homeStyle = "home_style";
        @EzParam(ezName = "新手引导", ezParams = {"true", "false"}, triggerDiversion = "")
        final String guide = "guide";
    }

    private TestEzActivity activity;
    private RecyclerView list;

    @Before
    public void open() {
        // The data source must be set before the activity is built, so that its list shows these
        // two experiments.
        EzManager.INSTANCE.setDataSource(new Experiments());
        activity = Robolectric.buildActivity(TestEzActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Idling lets the RecyclerView lay out its rows before the tests read them with
        // getChildAt.
        idle();
    }

    @Test
    public void overrideIsStoredShownAndCleared() {
        assertEquals("共计2个实验", text(activity.findViewById(R.id.tv_tips)));
        assertEquals("参数:a (未设置)", rowValue(0));

        list.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Clicks position 1, which picks "b" from {"a", "b"}.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        idle();

        assertEquals("b", EzManager.INSTANCE.getLocal("home_style"));
        assertFalse(dialog.isShowing());
        assertEquals("参数:b (已设置)", rowValue(0));

        activity.findViewById(R.id.tv_cleanup_all).performClick();
        idle();
        assertNull(EzManager.INSTANCE.getLocal("home_style"));
        assertEquals("参数:a (未设置)", rowValue(0));
    }

    @Test
    public void booleanExperimentPreselectsFalseWhenNothingIsStored() {
        list.getChildAt(1).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is "false" in {"true", "false"}.
        assertEquals(1, choices.getCheckedItemPosition());
        // Unset, a parameter reads as the default its caller gives.
        assertTrue(EzManager.INSTANCE.getLocalBoolean("guide", true));
    }

    private String rowValue(int row) {
        return text(list.getChildAt(row).findViewById(R.id.tv_ez_local_value));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void idle() {
        // Runs the main-looper tasks due within 100 ms, including delayed ones, so that clicks and
        // list refreshes are applied before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
