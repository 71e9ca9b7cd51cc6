/*
 * Starts NotificationSettingActivity three times in one test. The switch must start off, read back
 * on after one click and read back off after a second click, so its state has to be stored outside
 * the activity instance. Back then finishes the screen.
 */
package com.calrenor.pig.treasure.money.me;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.calrenor.pig.treasure.money.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notification switch, opened from settings, is kept across starts of the screen, on and off. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new activity through create, start and resume, so a checked switch can
     * only come from saved data.
     */
    private NotificationSettingActivity start() {
        return Robolectric.buildActivity(NotificationSettingActivity.class,
                new Intent(app, NotificationSettingActivity.class)).setup().get();
    }

    @Test
    public void switchIsKeptAcrossStarts() {
        SwitchCompat sw = start().findViewById(R.id.sw_personal);
        assertFalse(sw.isChecked());
        sw.performClick();
        sw = start().findViewById(R.id.sw_personal);
        assertTrue(sw.isChecked());
        sw.performClick();
        NotificationSettingActivity screen = start();
        assertFalse(((SwitchCompat) screen.findViewById(R.id.sw_personal)).isChecked());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
