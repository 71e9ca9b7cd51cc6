/*
 * Step-counting service built on StepCounterService that keeps a resident notification, pushes
 * step counts to the home-screen widget and saves daily records. Step updates from the base class
 * refresh the notification and broadcast the count. Summary updates remember their date and save a
 * record through a lazily created StepRecorder. Commands arrive as intents in onGetIntent and do
 * several jobs: set the profile, show, hide or refresh the notification, and sync step counts into
 * StepManager. The fields notificationHelper, foregroundStarter and foregroundStarted hold the
 * notification state between these paths, and onCreate sets up lastDate and the helper up front.
 */
package com.calrenor.pig.treasure.money.walk;

import android.app.Notification;
import android.content.Intent;

import com.fenririx.android.walkcore.service.stepservice.StepCounterService;

import app.reward.dialog.UpdateCallback;
import app.reward.dialog.DateHelper;
import timber.log.Timber;
import app.reward.core.common.NotificationHelper;
import app.reward.dialog.RankedItem;
import app.reward.dialog.StepManager;
import app.reward.core.common.StepRecorder;

public final class WalkService extends StepCounterService {
    public static final Companion Companion = new Companion();
    /**
     * True once startForeground has run for the current notification setup;
     * setUpResidentNotification resets it so the starter can promote the service again.
     */
    private boolean foregroundStarted;
    /**
     * Created once and handed to the notification helper on each notification update; its run
     * method is what calls startForeground.
     */
    private UpdateCallback foregroundStarter;
    private NotificationHelper notificationHelper;
    private StepRecorder recorder;
    private final String updateAction = "com.androidhealth.steps.money.UPDATE_WIDGET_STEP";
    /**
     * Profile defaults, replaced only by the UserHeight and UserWeight extras in onGetIntent and
     * passed into every saved record.
     */
    private float userHeight = 170.0f;
    private float userWeight = 60.0f;
    /**
     * Date under which syncSteps saves records; set to today in onCreate and then follows the date
     * of each summary update. Volatile so a write from one callback is visible to whichever thread
     * reads it next.
     */
    private volatile String lastDate = "";

    // Tells the home-screen widget the new count.
    private final void onStepCountChanged(final int steps) {
        Intent intent = new Intent(this.updateAction);
        // Scoping the broadcast to this package keeps it within the app, where StepWidgetProvider
        // listens for the same action.
        intent.setPackage(getPackageName());
        intent.putExtra("currentStep", steps);
        sendBroadcast(intent);
    }

    private final void setUpResidentNotification() {
        // Reset on every call, even when the helper already exists, so after the notification is
        // reopened the starter will promote the service again.
        this.foregroundStarted = false;
        // An existing helper is reused and not shown again here; the open command shows it before
        // calling this method.
        if (this.notificationHelper == null) {
            NotificationHelper helper = new NotificationHelper(getApplicationContext());
            this.notificationHelper = helper;
            if (helper != null) {
                helper.show();
            }
        }
        if (this.foregroundStarter == null) {
            this.foregroundStarter = new UpdateCallback() {
                // Promotes the service to the foreground once the resident notification is available.
                @Override
                public void run() {
                    // Errors are swallowed; if startForeground fails the flag stays false and a
                    // later run tries again.
                    try {
                        NotificationHelper notificationHelper = WalkService.this.notificationHelper;
                        Notification notification = null;
                        Notification built = notificationHelper != null ? notificationHelper.build() : null;
                        // Promotes only when a notification can be built and the service is not
                        // yet in the foreground, so repeated runs do not restart it.
                        if (built != null && !WalkService.this.foregroundStarted) {
                            NotificationHelper helper = WalkService.this.notificationHelper;
                            if (helper != null) {
                                notification = helper.build();
                            }
                            startForeground(10001, notification);
                            WalkService.this.foregroundStarted = true;
                        }
                    } catch (Throwable unused) {
                    }
                }
            };
        }
    }

    private final void syncSteps(final int steps) {
        StepManager manager = StepManager.getInstance();
        // Extrapolates time at 500 per step from the current max. For example, duration 60000, max
        // 1000 and steps 1200 give 60000 + 200 * 500 = 160000.
        long adjustedTime = manager.getDuration() + ((steps - manager.getMaxStepCount()) * 500);
        // Only a higher count is adopted. It is stored, saved under lastDate with the duration
        // divided by 1000, and broadcast to the widget, each step reading the max back after the
        // update.
        if (steps > manager.getMaxStepCount()) {
            manager.setCounterStepsAt(steps, adjustedTime);
            saveRecord(this.lastDate, manager.getMaxStepCount(), manager.getDuration() / 1000, manager.getTargetSteps());
            onStepCountChanged(manager.getMaxStepCount());
            return;
        }
        // A count at or below the max keeps the max and records it with a time reduced by 500 per
        // missing step. For example, max 1000 and 800 steps give duration minus 100000.
        manager.onStepRecorded(manager.getMaxStepCount(), adjustedTime, 0);
    }

    private final void updateNotification(int steps, int targetSteps) {
        NotificationHelper helper = this.notificationHelper;
        // Does nothing after the notification was closed, because the close command sets the
        // helper to null.
        if (helper != null) {
            helper.update(steps, targetSteps, this.foregroundStarter);
        }
    }

    private final void saveRecord(final String date, final int steps, final long time, final int targetSteps) {
        // Negative steps or time are dropped without creating a recorder.
        if (steps >= 0 && time >= 0) {
            if (this.recorder == null) {
                this.recorder = new StepRecorder();
            }
            StepRecorder stepRecorder = this.recorder;
            if (stepRecorder != null) {
                stepRecorder.record(date, targetSteps, steps, this.userWeight, this.userHeight, time);
            }
            StepRecorder stepRecorder2 = this.recorder;
            if (stepRecorder2 != null) {
                // Each record is flushed right after it is written.
                stepRecorder2.flush();
            }
        }
    }

    @Override
    // com.fenririx.android.walkcore.service.stepservice.StepCounterService, android.app.Service
    public void onCreate() {
        // Base setup runs first; then the date and the notification are prepared so later step
        // callbacks have both.
        super.onCreate();
        this.lastDate = DateHelper.today();
        setUpResidentNotification();
    }

    @Override
    // com.fenririx.android.walkcore.service.stepservice.StepCounterService, android.app.Service
    public void onDestroy() {
        super.onDestroy();
        NotificationHelper helper = this.notificationHelper;
        if (helper != null) {
            helper.release();
        }
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void setUserProfile(float height, float weight) {
        // Only forwards to the base class; the userHeight and userWeight fields change only
        // through onGetIntent extras.
        super.setUserProfile(height, weight);
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void onStepUpdate(final int steps, final float calories, final float distance, final long duration, final int targetSteps, final int nextTarget) {
        super.onStepUpdate(steps, calories, distance, duration, targetSteps, nextTarget);
        // Every step update both refreshes the notification and rebroadcasts the count to the
        // widget.
        updateNotification(steps, targetSteps);
        onStepCountChanged(steps);
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void onRankUpdate(final int steps, final float calories, final float distance, final String durationText, final RankedItem current, final RankedItem next) {
        super.onRankUpdate(steps, calories, distance, durationText, current, next);
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void onGetIntent(final Intent intent) {
        super.onGetIntent(intent);
        if (intent != null) {
            // Each profile value changes only when its extra is present, and the fallback defaults
            // match the field defaults.
            if (intent.hasExtra("UserWeight")) {
                this.userWeight = intent.getFloatExtra("UserWeight", 60.0f);
            }
            if (intent.hasExtra("UserHeight")) {
                this.userHeight = intent.getFloatExtra("UserHeight", 170.0f);
            }
            if (intent.hasExtra("action_step_service_extra")) {
                String stringExtra = intent.getStringExtra("action_step_service_extra");
                if (stringExtra != null) {
                    // Switches on the string's hash and then checks equals, so a different string
                    // with the same hash returns without acting. Only the open case and the update
                    // case with a showing or missing helper break out to the refresh below; every
                    // other path returns.
                    switch (stringExtra.hashCode()) {
                        case -936030773:
                            if (stringExtra.equals("action_update_resident_notify")) {
                                NotificationHelper helper = this.notificationHelper;
                                // A helper that exists but is no longer showing is torn down as
                                // the close command does; otherwise the case falls through to a
                                // refresh.
                                if (helper != null && !helper.isShowing()) {
                                    stopForeground(true);
                                    NotificationHelper current = this.notificationHelper;
                                    if (current != null) {
                                        current.cancel();
                                    }
                                    this.notificationHelper = null;
                                    return;
                                }
                                break;
                            }
                            return;
                        case -829616244:
                            if (stringExtra.equals("action_open_resident_notify")) {
                                NotificationHelper helper = this.notificationHelper;
                                if (helper != null) {
                                    helper.show();
                                }
                                // Shows an existing helper first, then creates one if none exists
                                // and resets the foreground flag so the starter can promote again.
                                setUpResidentNotification();
                                break;
                            } else {
                                return;
                            }
                        case 788150090:
                            if (stringExtra.equals("action_sync_remote_steps_ui")) {
                                int outsideSteps = intent.getIntExtra("remote_outsideStep", 0);
                                // Overwrites the counter with the remote values; missing extras
                                // give 0 steps and 0 duration.
                                StepManager.getInstance().setCounterStepsAt(outsideSteps, intent.getLongExtra("remote_duration", 0));
                                return;
                            }
                            return;
                        case 1167426440:
                            if (stringExtra.equals("action_close_resident_notify")) {
                                // Passing true removes the notification along with the foreground
                                // state; with the helper nulled, later updates skip the
                                // notification until the open command runs.
                                stopForeground(true);
                                NotificationHelper helper = this.notificationHelper;
                                if (helper != null) {
                                    helper.cancel();
                                }
                                this.notificationHelper = null;
                                return;
                            }
                            return;
                        case 1658484265:
                            if (stringExtra.equals("action_sync_wechat_steps")) {
                                // A missing wxSteps extra gives 0, which does not exceed a
                                // non-negative max and so only re-records the current max.
                                syncSteps(intent.getIntExtra("wxSteps", 0));
                                return;
                            }
                            return;
                        case 1901628233:
                            stringExtra.equals("action_sync_remote_steps");
                            return;
                        default:
                            return;
                    }
                    // Refreshes with StepManager's max count and saved target, handing over the
                    // foreground starter as well.
                    StepManager manager = StepManager.getInstance();
                    updateNotification(manager.getMaxStepCount(), manager.getSavedTargetSteps());
                }
            }
        }
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void logReceiverAction(final String receiverAction) {
        super.logReceiverAction(receiverAction);
        Timber.d("WalkService:On Receiver Listener:" + receiverAction);
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void onSummaryUpdate(final String date, final int steps, final long time, final int targetSteps) {
        super.onSummaryUpdate(date, steps, time, targetSteps);
        // The date is stored before saving so later syncSteps records go under the same day.
        this.lastDate = date;
        saveRecord(date, steps, time, targetSteps);
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void onServiceReady() {
        super.onServiceReady();
        Timber.d("WalkService.initDataForNewDay");
    }

    /**
     * Empty holder exposed through the static Companion field; it declares nothing but a private
     * constructor.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
