package app.reward.dialog;

import android.hardware.SensorEventListener;
import android.os.Looper;

/**
 * Step counting from the accelerometer for devices without step hardware. StepDetector finds the
 * steps; this keeps their running total and tells the callback when a walk starts, each step, and
 * when no step came for walkEndMillis.
 */
public class AccelerometerStepDetector implements StepDetector.Listener {

    private final StepDetector detector = new StepDetector();

    private final SafeHandler handler = new SafeHandler(Looper.getMainLooper());

    private final long walkEndMillis = 3000;

    private WalkCallback callback;

    private int steps;

    private boolean walking;

    private final Runnable walkEndTask = new Runnable() {
        @Override
        public void run() {
            endWalk();
        }
    };

    public AccelerometerStepDetector() {
        detector.setListener(this);
    }

    @Override
    public void onStep() {
        if (!walking) {
            walking = true;
            if (callback != null) {
                callback.onWalkStart();
            }
        }
        steps++;
        if (callback != null) {
            callback.onStep(steps);
        }
        handler.removeCallbacks(walkEndTask);
        handler.postDelayed(walkEndTask, walkEndMillis);
    }

    private void endWalk() {
        if (walking) {
            walking = false;
            if (callback != null) {
                callback.onWalkEnd();
            }
        }
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public SensorEventListener getSensorListener() {
        return detector;
    }

    public void setCallback(WalkCallback callback) {
        this.callback = callback;
    }

    /**
     * Ends a running walk.
     */
    public void stop() {
        handler.removeCallbacks(walkEndTask);
        endWalk();
    }

    public void release() {
        callback = null;
    }
}
