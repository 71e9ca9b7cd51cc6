/*
 * Runs as a sticky background service that keeps StepManager's step tracking going and relays its
 * results to one bound client. onCreate registers a broadcast receiver for screen, time, date,
 * locale, shutdown and related system actions, starts StepManager, subscribes itself as a
 * StatsListener and acquires a wake lock. The receiver runs on the main thread; it turns
 * screen-on, screen-off and time events into messages for a background HandlerThread, and the
 * other actions call StepManager directly. StepManager's step and rank callbacks are reposted to
 * the main thread and handed to the listener set through LocalBinder. onDestroy tears this down
 * and asks MainThreadStarter to start the service again.
 */
package com.fenririx.android.walkcore.service.stepservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.reward.dialog.RankedItem;
import app.reward.dialog.ReceiverService;
import app.reward.dialog.SafeHandler;
import app.reward.dialog.StatsListener;
import app.reward.dialog.StepCounter;
import app.reward.dialog.StepManager;
import app.reward.dialog.WakeLockHelper;
import app.reward.dialog.MainThreadStarter;
import app.reward.dialog.DateHelper;

public class StepCounterService extends ReceiverService implements StatsListener {

    private static final String logTag = StepCounterService.class.getSimpleName();
    /**
     * Every onBind returns this one instance, so all bound clients share a single listener slot.
     */
    private LocalBinder mBinder = new LocalBinder();
    private BroadcastReceiver mReceiver;
    /**
     * Starts at -1, so the first reported count goes through the change check in dispatchStepUpdate
     * unless that count is also -1.
     */
    private int mLastSteps = -1;
    /**
     * Written by the receiver on the main thread just after it posts a screen message, and read by
     * the MSG_SCREEN_ON case on the handler thread.
     */
    private boolean mScreenOff = false;
    /**
     * Step count captured by setupStepState and at each screen-off; the screen-on case compares
     * the current count against it.
     */
    private int mSteps = 0;
    private StatsListener mListener;
    /**
     * Background handler on mHandlerThread's looper, assigned in onCreate and cleared in
     * onDestroy; the receiver posts all three message codes to it.
     */
    private Handler mHandler;
    /**
     * Toggled by checkState, where it makes the check that follows a reset return early.
     */
    private boolean mIsCheckingState = false;
    /**
     * Carries the listener dispatch from StepManager callbacks onto the main looper.
     */
    private SafeHandler mMainHandler = new SafeHandler(Looper.getMainLooper());
    private HandlerThread mHandlerThread = new HandlerThread("StepCounterService_HandlerThread");
    //msg define
    private final int MSG_SCREEN_ON = 0;
    private final int MSG_SCREEN_OFF = 1;
    private final int MSG_CHECK_STATE = 2;

    @Override
    protected int getStartFlags(Intent intent) {
        // START_STICKY asks the system to recreate the service after its process is killed; such a
        // restart can come with a null intent, which onGetIntent checks for.
        return START_STICKY;
    }

    /**
     * Resets StepManager and then snapshots StepCounter's count, so mSteps becomes the baseline
     * for the next screen-on comparison; called from onCreate and whenever checkState sees a new
     * day key.
     */
    private void setupStepState() {
        StepManager.getInstance().reset();
        mSteps = StepCounter.getInstance().getStepCount();
    }

    /**
     * Runs on the main thread. Only a change of the step count is forwarded; updates with the same
     * count are dropped even if the other figures differ. mLastSteps is updated only while a
     * listener is set.
     */
    private void dispatchStepUpdate(final int steps, final float calories,
                                    final float distance, final long duration,
                                    final int targetSteps, final int nextTarget) {

        if (mListener != null) {
            if (mLastSteps != steps) {
                mListener.onStepUpdate(steps, calories, distance, duration, targetSteps, nextTarget);
            }

            mLastSteps = steps;
        }
    }

    /**
     * Unlike dispatchStepUpdate, forwards every rank update without comparing it to the previous
     * one, as long as a listener is set.
     */
    private void dispatchRankUpdate(final int steps, final float calories, final float distance, final String durationText,
                                    final RankedItem current, final RankedItem next) {

        if (mListener != null) {
            mListener.onRankUpdate(steps, calories, distance, durationText, current, next);
        }
    }

    /**
     * Runs on the handler thread for each date, time or tick message. When StepManager's current
     * key already equals DateHelper.today(), nothing changes. Otherwise it resets via
     * setupStepState, calls onServiceReady and sets mIsCheckingState, which makes the very next
     * call clear the flag and return without looking at the key. Example: the first tick after the
     * day key changes resets, the next tick only clears the flag, and the tick after that compares
     * keys again.
     */
    private void checkState() {

        String key = DateHelper.today();
        if (mIsCheckingState || StepManager.getInstance().isCurrentKey(key)) {
            mIsCheckingState = false;
            return;
        }
        mIsCheckingState = true;
        setupStepState();
        onServiceReady();
    }

    private void registerReceiver() {

        // Locale changes are in this filter but match no branch in onReceive, so they only reach
        // logReceiverAction.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    Message msg = Message.obtain();
                    msg.what = MSG_SCREEN_ON;
                    mHandler.sendMessage(msg);
                    mScreenOff = false;
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    Message msg = Message.obtain();
                    msg.what = MSG_SCREEN_OFF;
                    mHandler.sendMessage(msg);
                    mScreenOff = true;
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    // Sets StepManager's refresh interval to 1 when the user unlocks; screen-off
                    // sets it to 3.
                    StepManager.getInstance().setRefreshInterval(1);
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) || Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                    // Persists through StepManager when system dialogs close or the device shuts
                    // down.
                    StepManager.getInstance().saveAndNotify();
                } else if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIME_TICK.equals(action)) {
                    // ACTION_TIME_TICK arrives every minute while the receiver is registered, so
                    // checkState runs about once a minute in addition to explicit date and time
                    // changes.
                    Message msg = Message.obtain();
                    msg.what = MSG_CHECK_STATE;
                    mHandler.sendMessage(msg);
                }
                // log every received action
                logReceiverAction(action);
            }
        };
        // Registered without a Handler, so onReceive runs on the main thread.
        registerReceiver(mReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {

        Log.d(logTag, "bind StepCounterService...");
        return mBinder;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Log.d(logTag, "create StepCounterService...");
        // register receiver
        registerReceiver();
        // start service
        StepManager.getInstance().start(this);
        // From here StepManager reports through onStepUpdate and onRankUpdate.
        StepManager.getInstance().addListener(this);
        setupStepState();
        WakeLockHelper.acquireWakeLock(getApplicationContext(),logTag);
        
        // The thread must be started first: getLooper waits for a started thread's looper and
        // returns null for a thread that was never started.
        mHandlerThread.start();

        // The receiver was registered above before this assignment, but broadcasts are delivered
        // on the main thread, which is still inside onCreate, so onReceive cannot run before
        // mHandler is set.
        mHandler = new Handler(mHandlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case MSG_SCREEN_ON:
                        // screen off -> screen on
                        StepCounter.getInstance().start(getApplicationContext());
                        // Duration is credited only with a hardware step counter sensor, and only
                        // if the count grew while mScreenOff was set; it adds 500 per step and
                        // moves the baseline. Example: mSteps 1000 and a current count of 1040 add
                        // 40 * 500 = 20000 and set mSteps to 1040.
                        if (StepCounter.getInstance().getSensorType() == Sensor.TYPE_STEP_COUNTER) {
                            if (mSteps < StepCounter.getInstance().getStepCount()) {
                                if (mScreenOff) {
                                    long duration = (StepCounter.getInstance().getStepCount() - mSteps) * 500;
                                    StepCounter.getInstance().addDuration(duration);
                                    mSteps = StepCounter.getInstance().getStepCount();
                                }
                            }
                        }
                        // Runs on every screen-on, whether or not duration was added.
                        StepManager.getInstance().saveAndNotify();
                        break;
                    case MSG_SCREEN_OFF:
                        // screen on -> screen off
                        mSteps = StepCounter.getInstance().getStepCount();
                        // Screen-off sets the refresh interval to 3; unlocking sets it back to 1.
                        StepManager.getInstance().setRefreshInterval(3);
                        break;
                    case MSG_CHECK_STATE:
                        checkState();
                        break;
                }

            }
        };
    }

    @Override
    public void onDestroy() {

        Log.d(logTag, "destroy StepCounterService...");
        // Unsubscribing and clearing mListener first means that callbacks already posted to
        // mMainHandler dispatch nothing, because both dispatch methods check for a null listener.
        StepManager.getInstance().removeListener(this);
        mListener = null;
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks((Object) null);
        }

        try {
            unregisterReceiver(mReceiver);
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            if (mHandlerThread != null) {
                mHandlerThread.quit();
                mHandlerThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requests a fresh start of this same service during destruction, before super.onDestroy
        // runs.
        MainThreadStarter.getInstance().startService(this, StepCounterService.class);
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {

        Log.d(logTag, "unbind StepCounterService...");
        return super.onUnbind(intent);
    }

    /**
     * Empty hook called by checkState after a day-change reset; a subclass can override it.
     */
    protected void onServiceReady() {

    }

    public void setUserProfile(float height, float weight) {

        // Reached from onGetIntent only when both body extras are present.
        StepManager.getInstance().setBodyMetrics(height, weight);
    }

    /**
     * Summary updates are ignored by this service.
     */
    @Override
    public void onSummaryUpdate(String dayKey, int steps, long durationSeconds, int targetSteps) {

    }

    @Override
    public void onStepUpdate(final int steps, final float calories, final float distance, final long duration, final int targetSteps, final int nextTarget) {

        // Hands off to the main thread, so dispatchStepUpdate reads and writes mLastSteps and
        // mListener only there.
        mMainHandler.post(() -> dispatchStepUpdate(steps, calories, distance, duration, targetSteps, nextTarget));
    }

    @Override
    public void onRankUpdate(final int steps, final float calories, final float distance, final String durationText, final RankedItem current, final RankedItem next) {

        mMainHandler.post(() -> dispatchRankUpdate(steps, calories, distance, durationText, current, next));
    }

    /**
     * setListener replaces the previous listener, so only the latest client that set one receives
     * updates; passing null stops forwarding.
     */
    public class LocalBinder extends Binder {
        // A bound client hears the step and rank updates through the listener it sets here.
        public void setListener(StatsListener listener) {
            mListener = listener;
        }
    }


    public void updateStepTarget(int oldStepTarget, int newStepTarget) {

        StepManager.getInstance().updateBuckets(oldStepTarget, newStepTarget);
    }

    @Override
    public void onGetIntent(Intent intent) {

        // Each setting is applied only when both of its extras are present, so the 0 defaults are
        // never used; an intent with only UserHeight changes nothing.
        if (intent != null) {
            if (intent.hasExtra("UserHeight") && intent.hasExtra("UserWeight")) {
                setUserProfile(intent.getFloatExtra("UserHeight", 0), intent.getFloatExtra("UserWeight", 0));
            }
            if (intent.hasExtra("oldStepTarget") && intent.hasExtra("newStepTarget")) {
                updateStepTarget(intent.getIntExtra("oldStepTarget", 0), intent.getIntExtra("newStepTarget", 0));
            }
        }
    }

    /**
     * Called after every received action, whichever branch ran.
     */
    protected void logReceiverAction(String action) {

        Log.d(logTag, "On Receiver Listener:" + action);
    }
}
