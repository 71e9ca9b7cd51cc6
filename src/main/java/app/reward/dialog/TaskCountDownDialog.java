/*
 * Base dialog that runs a 5-second countdown with 1-second ticks and turns its state into Listener
 * callbacks. onCountDownClick starts the timer on its first call and resumes it on later ones, but
 * only when taskInfo reports the app as installed. The timer callbacks only record the remaining
 * millis and a finished flag. updateUi reads that state and either pauses the timer and sends
 * onTick, or sends onFinished. onStop cancels the timer and clears its state; subclasses hook in
 * by overriding updateUi and the notify methods.
 */
package app.reward.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fenririx.android.zhuiguang.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class TaskCountDownDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set once onFinished has been sent; resetState never clears it and nothing sets it back to
     * false, so the listener gets onFinished at most once per dialog.
     */
    private boolean finishReported;

    /**
     * Last millisUntilFinished stored by the timer; updateUi converts it to whole seconds.
     */
    private long countDownMillis;

    private PausableCountDownTimer countDownTimer;

    private Listener listener;

    /**
     * Guards onStarted so it fires once; like finishReported, it survives resetState.
     */
    private boolean startedReported;

    private boolean timerFinished;

    private boolean timerStarted;

    private ZGMaterial taskInfo;

    public interface Listener {

        final class ListenerDefaults {
            public static void applyDefaults(Listener listener) {
            }
        }
        /**
         * Empty by default, so listeners only have to implement onTick and onFinished.
         */
        default void onStarted() {
        }

        void onTick(int currentTimerCount);

        void onFinished();

    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public TaskCountDownDialog(Context context) {
        super(context, R.style.ZGDialog);
    }

    /**
     * Cancels the timer and clears the started, finished and millis state, so the next
     * onCountDownClick builds a fresh timer. It is called from onStop and right after onFinished
     * is sent.
     */
    private final void resetState() {
        timerStarted = false;
        timerFinished = false;
        countDownMillis = 0L;
        PausableCountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Static setter used by the anonymous timer's callbacks to write a private field of the
     * enclosing dialog.
     */
    public static final void setCountDownMillis(TaskCountDownDialog dialog, long millis) {
        dialog.countDownMillis = millis;
    }

    public static final void setTimerFinished(TaskCountDownDialog dialog, boolean finished) {
        dialog.timerFinished = finished;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resetState();
    }

    public final ZGMaterial getTaskInfo() {
        return taskInfo;
    }

    public final void onCountDownClick(View v) {
        ZGMaterial taskInfo = this.taskInfo;
        // A null taskInfo or an app that is not installed means the click is ignored entirely.
        if (taskInfo != null && taskInfo.isInstalled()) {
            if (!timerStarted) {
                // Runs 5000 ms in total with 1000 ms ticks. onTick only stores the remaining
                // millis and onFinish only sets the flag; the listener calls are left to updateUi.
                PausableCountDownTimer timer = new PausableCountDownTimer(5000, 1000L) { 
                    @Override
                    public void onTick(long millisUntilFinished) {
                        setCountDownMillis(TaskCountDownDialog.this, millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        setTimerFinished(TaskCountDownDialog.this, true);
                    }
                };
                this.countDownTimer = timer;
                if (timer != null) {
                    timer.start();
                }
                timerStarted = true;
            } else {
                // Later clicks resume the timer that updateUi paused instead of creating another
                // one.
                PausableCountDownTimer timer = this.countDownTimer;
                if (timer != null) {
                    timer.resume();
                }
            }
        }
    }

    public final void setTaskInfo(ZGMaterial taskInfo) {
        this.taskInfo = taskInfo;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public void updateUi() {
        ZGMaterial taskInfo = this.taskInfo;
        if (taskInfo != null) {
            int mediaType = taskInfo.getMediaType();
            int diffCount;
            // Media type 0 first requires the app to be installed, and it is the only path that
            // sends onStarted; other media types skip both steps.
            if (mediaType == 0) {
                if (!taskInfo.isInstalled()) {
                    return;
                }
                if (!startedReported) {
                    notifyStarted();
                    startedReported = true;
                }
                if (!timerStarted) {
                    return;
                }
                // Finishing takes priority over a tick: onFinished is sent and the state is reset.
                // timerStarted is then false, so later calls return early until the countdown is
                // clicked again.
                if (timerFinished) {
                    if (finishReported) {
                        return;
                    }
                    notifyFinished();
                    resetState();
                    finishReported = true;
                    return;
                }
                PausableCountDownTimer countDownTimer = this.countDownTimer;
                if (countDownTimer != null) {
                    // The timer is paused before the tick is reported; onCountDownClick is what
                    // resumes it.
                    countDownTimer.pause();
                }
                // remaining whole seconds, shown as at least 1
                diffCount = (int) (countDownMillis / 1000);
                // For example, 3400 ms gives 3, while 800 ms truncates to 0 and is raised to 1, so
                // the count only ends through the finished branch.
                if (diffCount == 0) {
                    diffCount = 1;
                }
            } else {
                if (!timerStarted) {
                    return;
                }
                if (timerFinished) {
                    if (finishReported) {
                        return;
                    }
                    notifyFinished();
                    resetState();
                    finishReported = true;
                    return;
                }
                PausableCountDownTimer countDownTimer = this.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.pause();
                }
                diffCount = (int) (countDownMillis / 1000);
                if (diffCount == 0) {
                    diffCount = 1;
                }
            }
            notifyTick(diffCount);
        }
    }

    /**
     * Each of these overridable hooks forwards to the listener when one is set and does nothing
     * otherwise.
     */
    protected void notifyTick(int currentTimerCount) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onTick(currentTimerCount);
        }
    }

    protected void notifyStarted() {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onStarted();
        }
    }

    protected void notifyFinished() {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onFinished();
        }
    }

}
