/*
 * Home-screen step widget that writes a step count into the app_widget layout and makes tapping
 * the number open the splash screen. The count arrives by two paths. One is a broadcast carrying
 * currentStep, sent by WalkService with the same action string. The other is the system update
 * callback, which reads StepManager's max step count instead. Both paths go through
 * updateAllWidgets, which builds the views off the main thread, while the enable and disable
 * callbacks report widget add and remove to HomeWidgetPinner.
 */
package com.calrenor.pig.treasure.money.walk;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.splash.SplashActivity;

import app.reward.dialog.CustomToast;
import app.reward.dialog.HomeWidgetPinner;
import timber.log.Timber;
import app.reward.dialog.StepManager;
import app.reward.core.common.TaskExecutor;

public final class StepWidgetProvider extends AppWidgetProvider {
    /**
     * Simple class name, used as the Timber tag for every log line in this provider.
     */
    private final String tag = StepWidgetProvider.class.getSimpleName();
    /**
     * Must match the action WalkService broadcasts; onReceive refreshes the widget only for this
     * action.
     */
    private final String updateAction = "com.androidhealth.steps.money.UPDATE_WIDGET_STEP";

    /**
     * Builds the tap target: an activity intent to SplashActivity, marked with source set to
     * widgets. NEW_TASK is needed because the launch comes from a non-activity context. Request
     * code 0 with an equal intent means repeated calls match the same PendingIntent.
     */
    private final PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source", "widgets");
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    // Builds the widget views on a background thread and applies them to all instances of this widget.
    private final void updateAllWidgets(final Context context, final AppWidgetManager appWidgetManager, final Integer steps) {
        TaskExecutor.get().execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Names the pool thread so this work can be picked out in logs and thread dumps.
                Thread.currentThread().setName("updateAllAppWidgets thread");
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget);
                // A null count would set the text to null; both callers here always pass a
                // non-null Integer.
                remoteViews.setTextViewText(R.id.widget_step, steps != null ? String.valueOf(steps.intValue()) : null);
                remoteViews.setOnClickPendingIntent(R.id.widget_step, StepWidgetProvider.getPendingIntent(StepWidgetProvider.this, context));
                // Updating by ComponentName gives every placed instance of this widget the same
                // views, whichever ids triggered the refresh.
                appWidgetManager.updateAppWidget(new ComponentName(context, StepWidgetProvider.class), remoteViews);
            }
        });
    }

    @Override
    // android.appwidget.AppWidgetProvider
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, final int appWidgetId, Bundle newOptions) {
        Timber.tag(this.tag).d("AppWidget onAppWidgetOptionsChanged");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    // android.appwidget.AppWidgetProvider
    public void onDeleted(Context context, final int[] appWidgetIds) {
        Timber.tag(this.tag).d("AppWidget onDeleted");
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    // android.appwidget.AppWidgetProvider
    public void onDisabled(Context context) {
        Timber.tag(this.tag).d("AppWidget onDisabled");
        // AppWidgetProvider calls this only when the last instance is removed, so the removal is
        // reported once rather than once per deleted widget.
        HomeWidgetPinner.INSTANCE.reportWidgetRemove();
        super.onDisabled(context);
    }

    @Override
    // android.appwidget.AppWidgetProvider
    public void onEnabled(Context context) {
        Timber.tag(this.tag).d("AppWidget onEnabled");
        // Runs only when the first instance is placed, so adding more copies neither reports again
        // nor creates the toast.
        HomeWidgetPinner.INSTANCE.reportWidgetAdd();
        CustomToast.Companion.create(context, context.getString(R.string.widget_add_success), Toast.LENGTH_SHORT);
        super.onEnabled(context);
    }

    @Override
    // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Calling super first lets AppWidgetProvider dispatch the standard widget broadcasts to
        // onUpdate, onEnabled and the other callbacks before the custom action is checked.
        super.onReceive(context, intent);
        String action = intent.getAction();
        Timber.tag(this.tag).d("AppWidget onReceive. Action:" + action);
        if (this.updateAction.equals(action)) {
            // A broadcast without the extra refreshes the widget to 0.
            int currentStep = intent.getIntExtra("currentStep", 0);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            updateAllWidgets(context, manager, Integer.valueOf(currentStep));
        }
    }

    // android.appwidget.AppWidgetProvider
    @Override
    public void onRestored(Context context, final int[] oldWidgetIds, int[] newWidgetIds) {
        Timber.tag(this.tag).d("AppWidget onRestored");
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    // android.appwidget.AppWidgetProvider
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Timber.tag(this.tag).d("AppWidget onUpdate");
        // Fetches its own manager instead of using the parameter, and takes the count from
        // StepManager's stored max because the system callback carries no step value.
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        updateAllWidgets(context, manager, Integer.valueOf(StepManager.getInstance().getMaxStepCount()));
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Static bridge that lets the anonymous Runnable reach the private createPendingIntent through
     * a given provider instance.
     */
    public static final PendingIntent getPendingIntent(StepWidgetProvider stepWidgetProvider, Context context) {
        return stepWidgetProvider.createPendingIntent(context);
    }
}
