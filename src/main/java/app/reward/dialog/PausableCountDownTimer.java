package app.reward.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown in the manner of android.os.CountDownTimer that can be paused and resumed: onTick
 * every interval with the millis left, onFinish once none are left. Time does not run while paused.
 */
public abstract class PausableCountDownTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final long interval;

    private long millisLeft;

    private long stopAt;

    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisLeft = stopAt - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                running = false;
                millisLeft = 0;
                onFinish();
                return;
            }
            onTick(millisLeft);
            handler.postDelayed(this, Math.min(interval, millisLeft));
        }
    };

    public PausableCountDownTimer(long millisInFuture, long interval) {
        this.millisLeft = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final void start() {
        resume();
    }

    public final void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public final void pause() {
        if (running) {
            cancel();
            // At least 1 ms stays, so the next resume still ends in onFinish.
            millisLeft = Math.max(1L, stopAt - SystemClock.elapsedRealtime());
        }
    }

    public final void resume() {
        if (!running && millisLeft > 0) {
            running = true;
            stopAt = SystemClock.elapsedRealtime() + millisLeft;
            handler.post(tick);
        }
    }
}
