/*
 * Robolectric test that stores 1234 steps for today, places a StepWidgetProvider widget and checks
 * that its step text shows 1234. It then checks that clicking that text starts SplashActivity with
 * the extra source set to "widgets". Finally it sends an UPDATE_WIDGET_STEP broadcast carrying
 * 1300 and checks that the text changes to that value. The ProviderUpdates shadow, installed
 * through @Config, lets provider-wide updates reach the widget that getViewFor reads. waitForText
 * polls the main looper because updates arrive asynchronously.
 */
package com.calrenor.pig.treasure.money.walk;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.reward.dialog.DateHelper;
import app.reward.dialog.StepDataHelper;
import app.reward.dialog.StepManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home-screen widget shows the day's stored steps, takes the count WalkService broadcasts, and
 * a tap opens the launch screen with source=widgets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StepWidgetProviderTest.ProviderUpdates.class)
public class StepWidgetProviderTest {

    /** Robolectric applies updates by widget id only; the provider updates by its component. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up the ids bound to the provider with getAppWidgetIds and hands the views to
            // the int[] overload, so an update aimed at the component lands on the widget made by
            // createWidget.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void showsTheStoredCountAndTheBroadcastCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StepManager steps = StepManager.getInstance();
        // Today's record must exist before the widget is created, so that the first update the
        // provider makes can show 1234.
        StepDataHelper.saveStepRecord(1234, 0f, 0f, 0L, DateHelper.today(), 6000);
        steps.reset();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Binds a new widget of the provider using the app_widget layout; the returned id is the
        // one getViewFor reads in waitForText.
        int id = widgets.createWidget(StepWidgetProvider.class, R.layout.app_widget);
        // The click goes to the step text view itself, and the activity it starts is read back
        // below as the application's next started activity.
        waitForText(widgets, id, "1234").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("widgets", started.getStringExtra("source"));

        // The broadcast is limited to this app's package, and 1300 differs from the stored 1234.
        // If the text later reads 1300, the value came from the broadcast extra and not from the
        // stored record.
        app.sendBroadcast(new Intent("com.androidhealth.steps.money.UPDATE_WIDGET_STEP")
                .setPackage(app.getPackageName()).putExtra("currentStep", 1300));
        waitForText(widgets, id, "1300");
    }

    /**
     * Runs up to 50 rounds of idling the main looper and sleeping 100 ms, about 5 s in all, and
     * stops early once the text matches. The assert after the loop fails with the last text seen.
     */
    private static TextView waitForText(ShadowAppWidgetManager widgets, int id, String text) throws Exception {
        TextView steps = null;
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The text view is looked up again on every round instead of being reused from the
            // previous one.
            steps = widgets.getViewFor(id).findViewById(R.id.widget_step);
            // contentEquals compares the CharSequence directly, so no String has to be built on
            // each round.
            if (text.contentEquals(steps.getText())) break;
            Thread.sleep(100);
        }
        assertEquals(text, steps.getText().toString());
        return steps;
    }
}
