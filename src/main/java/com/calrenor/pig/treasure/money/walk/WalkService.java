package com.calrenor.pig.treasure.money.walk;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.fenririx.android.walkcore.service.stepservice.StepCounterService;

import app.reward.dialog.Callback2;
import app.reward.dialog.DateHelper;
import timber.log.Timber;
import app.reward.core.common.NotificationHelper;
import app.reward.dialog.RankedItem;
import app.reward.dialog.StepManager;
import app.reward.core.common.StepRecorder;

public final class WalkService extends StepCounterService {
    public static final Companion Companion = new Companion();
    private boolean foregroundStarted;
    private Callback2 stepListener;
    private NotificationHelper notificationHelper;
    private StepRecorder recorder;
    private final String updateAction = "com.androidhealth.steps.money.UPDATE_WIDGET_STEP";
    private float userHeight = 170.0f;
    private float userWeight = 60.0f;
    private volatile String lastDate = "";

    // Tells the home-screen widget the new count.
    private final void onStepCountChanged(final int steps) {
        Intent intent = new Intent(this.updateAction);
        intent.setPackage(getPackageName());
        intent.putExtra("currentStep", steps);
        sendBroadcast(intent);
    }

    private final void resetStepBaseline() {
        this.foregroundStarted = false;
        if (this.notificationHelper == null) {
            Context applicationContext = getApplicationContext();
            NotificationHelper notificationHelper2 = new NotificationHelper(applicationContext);
            this.notificationHelper = notificationHelper2;
            if (notificationHelper2 != null) {
                notificationHelper2.show();
            }
        }
        if (this.stepListener == null) {
            this.stepListener = new Callback2() {
                // Promotes the service to the foreground once the resident notification is available.
                @Override
                public void run() {
                    try {
                        NotificationHelper notificationHelper = WalkService.this.notificationHelper;
                        Notification notification = null;
                        Notification build = notificationHelper != null ? notificationHelper.build() : null;
                        if (build != null && !WalkService.this.foregroundStarted) {
                            WalkService walkService = WalkService.this;
                            NotificationHelper notificationHelper2 = walkService.notificationHelper;
                            if (notificationHelper2 != null) {
                                notification = notificationHelper2.build();
                            }
                            walkService.startForeground(10001, notification);
                            WalkService.this.foregroundStarted = true;
                        }
                    } catch (Throwable unused) {
                    }
                }
            };
        }
    }

    private final void syncSteps(final int steps) {
        StepManager instance = StepManager.getInstance();
        long timestamp = instance.getTimestamp();
        StepManager instance2 = StepManager.getInstance();
        long adjustedTime = timestamp + ((long) ((steps - instance2.getMaxStepCount()) * 500));
        StepManager instance3 = StepManager.getInstance();
        if (steps > instance3.getMaxStepCount()) {
            StepManager.getInstance().setCounterStepsAt(steps, adjustedTime);
            String date = this.lastDate;
            StepManager instance4 = StepManager.getInstance();
            int maxStepCount = instance4.getMaxStepCount();
            StepManager instance5 = StepManager.getInstance();
            long timestamp2 = instance5.getTimestamp() / 1000;
            StepManager instance6 = StepManager.getInstance();
            saveRecord(date, maxStepCount, timestamp2, instance6.getSessionSteps());
            StepManager instance7 = StepManager.getInstance();
            onStepCountChanged(instance7.getMaxStepCount());
            return;
        }
        StepManager instance8 = StepManager.getInstance();
        StepManager instance9 = StepManager.getInstance();
        instance8.onStepRecorded(instance9.getMaxStepCount(), adjustedTime, 0);
    }

    private final void updateNotification(int steps, int interval) {
        NotificationHelper notificationHelper2 = this.notificationHelper;
        if (notificationHelper2 != null) {
            notificationHelper2.update(steps, interval, this.stepListener);
        }
    }

    private final void saveRecord(final String date, final int steps, final long time, final int sessionSteps) {
        if (steps >= 0 && time >= 0) {
            if (this.recorder == null) {
                this.recorder = new StepRecorder();
            }
            StepRecorder stepRecorder = this.recorder;
            if (stepRecorder != null) {
                stepRecorder.record(date, sessionSteps, steps, this.userWeight, this.userHeight, time);
            }
            StepRecorder stepRecorder2 = this.recorder;
            if (stepRecorder2 != null) {
                stepRecorder2.flush();
            }
        }
    }

    @Override
    // com.fenririx.android.walkcore.service.stepservice.StepCounterService, android.app.Service
    public void onCreate() {
        super.onCreate();
        this.lastDate = DateHelper.today();
        resetStepBaseline();
    }

    @Override
    // com.fenririx.android.walkcore.service.stepservice.StepCounterService, android.app.Service
    public void onDestroy() {
        super.onDestroy();
        NotificationHelper notificationHelper2 = this.notificationHelper;
        if (notificationHelper2 != null) {
            notificationHelper2.release();
        }
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void setUserProfile(float weight, float height) {
        super.setUserProfile(weight, height);
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void onStepUpdate(final int steps, final float distance, final float calories, final long duration, final int interval, final int extra) {
        super.onStepUpdate(steps, distance, calories, duration, interval, extra);
        updateNotification(steps, interval);
        onStepCountChanged(steps);
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void onRankUpdate(final int steps, final float distance, final float calories, final String activeTime, final RankedItem firstItem, final RankedItem secondItem) {
        super.onRankUpdate(steps, distance, calories, activeTime, firstItem, secondItem);
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void onGetIntent(final Intent intent) {
        super.onGetIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("UserWeight")) {
                this.userWeight = intent.getFloatExtra("UserWeight", 60.0f);
            }
            if (intent.hasExtra("UserHeight")) {
                this.userHeight = intent.getFloatExtra("UserHeight", 170.0f);
            }
            if (intent.hasExtra("action_step_service_extra")) {
                String stringExtra = intent.getStringExtra("action_step_service_extra");
                if (stringExtra != null) {
                    switch (stringExtra.hashCode()) {
                        case -936030773:
                            if (stringExtra.equals("action_update_resident_notify")) {
                                NotificationHelper notificationHelper2 = this.notificationHelper;
                                if (notificationHelper2 != null && !notificationHelper2.isShowing()) {
                                    stopForeground(true);
                                    NotificationHelper notificationHelper3 = this.notificationHelper;
                                    if (notificationHelper3 != null) {
                                        notificationHelper3.cancel();
                                    }
                                    this.notificationHelper = null;
                                    return;
                                }
                                break;
                            }
                            return;
                        case -829616244:
                            if (stringExtra.equals("action_open_resident_notify")) {
                                NotificationHelper notificationHelper4 = this.notificationHelper;
                                if (notificationHelper4 != null) {
                                    notificationHelper4.show();
                                }
                                resetStepBaseline();
                                break;
                            } else {
                                return;
                            }
                        case 788150090:
                            if (stringExtra.equals("action_sync_remote_steps_ui")) {
                                int intExtra = intent.getIntExtra("remote_outsideStep", 0);
                                StepManager.getInstance().setCounterStepsAt(intExtra, intent.getLongExtra("remote_duration", 0));
                                return;
                            }
                            return;
                        case 1167426440:
                            if (stringExtra.equals("action_close_resident_notify")) {
                                stopForeground(true);
                                NotificationHelper notificationHelper5 = this.notificationHelper;
                                if (notificationHelper5 != null) {
                                    notificationHelper5.cancel();
                                }
                                this.notificationHelper = null;
                                return;
                            }
                            return;
                        case 1658484265:
                            if (stringExtra.equals("action_sync_wechat_steps")) {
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
                    StepManager instance = StepManager.getInstance();
                    int maxStepCount = instance.getMaxStepCount();
                    StepManager instance2 = StepManager.getInstance();
                    updateNotification(maxStepCount, instance2.getUpdateIntervalMillis());
                }
            }
        }
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void logReceiverAction(final String receiverAction) {
        super.logReceiverAction(receiverAction);
        Timber.d("WalkService:On Receiver Listener:" + receiverAction, new Object[0]);
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void onSummaryUpdate(final String date, final int steps, final long time, final int sessionSteps) {
        super.onSummaryUpdate(date, steps, time, sessionSteps);
        this.lastDate = date;
        saveRecord(date, steps, time, sessionSteps);
    }

    @Override // com.fenririx.android.walkcore.service.stepservice.StepCounterService
    public void onServiceReady() {
        super.onServiceReady();
        Timber.d("WalkService.initDataForNewDay", new Object[0]);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
