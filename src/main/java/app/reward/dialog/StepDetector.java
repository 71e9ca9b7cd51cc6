/*
 * Counts steps from accelerometer readings by finding peaks in the acceleration magnitude.
 * onSensorChanged takes the lock, computes sqrt(x²+y²+z²) and passes it to onMagnitude, which asks
 * isPeakPassed whether the previous sample was a peak. A peak counts as a step when it comes
 * between minInterval (250 ms by default) and 2000 ms after the last step, and its swing above the
 * last valley reaches the adaptive stepLength threshold. Each swing then feeds a four-slot window,
 * which smoothStepLength turns into the next threshold.
 */
package app.reward.dialog;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class StepDetector implements SensorEventListener {
    int minInterval;      // 最小步时间
    float upperThreshold;
    float lowerThreshold;

    private final int windowSize = 4;
    /**
     * Holds the last four swings, oldest first; windowCount counts how many slots have been
     * filled, up to windowSize.
     */
    private float[] window = new float[windowSize];
    private int windowCount = 0;
    private boolean wasAbove = false;
    private int aboveCount = 0;
    private int lastAboveCount = 0;
    private boolean prevAbove = false;
    private float lastPeak = 0;
    private float lastValley = 0;
    private long lastStepTime = 0;
    private long prevStepTime = 0;
    private long currentTime = 0;

    private float magnitude = 0.f;
    private float previousMagnitude = 0.f;
    private final float minDelta = 1.3f;
    /**
     * The swing a peak needs in order to count as a step; it starts at 2 and smoothStepLength
     * replaces it.
     */
    private float stepLength = 2.f;

    private Listener listener;
    private Lock lock = new ReentrantLock();

    public StepDetector() {
        minInterval = 250;
        upperThreshold = 11.0f;
        lowerThreshold = 19.6f;
    }

    private void computeMagnitude(SensorEvent event) {
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];

        magnitude = (float) Math.sqrt(Math.pow(ax,2) + Math.pow(ay,2) + Math.pow(az,2));

        onMagnitude(magnitude);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;

        try {
            // Waits up to one second for the lock; if the lock is not obtained, the event is
            // dropped with no notice.
            if (lock.tryLock(1, TimeUnit.SECONDS)) {
                try {
                    if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        computeMagnitude(event);
                    }
                } finally {
                    lock.unlock();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }

    // 步长算法
    public float estimateStepLength(float[] magnitudeValues, int numSamples) {
        float sum = 0.f;
        for (int i = 0; i < numSamples; i++) {
            sum += magnitudeValues[i];
        }

        // The sum is always divided by 4: swings 6, 8, 9, 9 sum to 32, average 8, and give 4.3.
        float avg = sum / 4.F;
        float stepLength;

        if (avg >= 8.f) {
            stepLength = 4.3f;
        } else if (avg >= 7 && avg < 8.f) {
            stepLength = 3.3f;
        } else if (avg >= 4 && avg < 7) {
            stepLength = 2.3f;
        } else if (avg >= 3 && avg < 4) {
            stepLength = 2.f;
        } else {
            stepLength = 1.3f;
        }

        return stepLength;
    }

    // 步长匹配
    public void onMagnitude(float mag)
    {
        // A magnitude of exactly 0 is treated as having no earlier sample, so the first reading
        // only seeds previousMagnitude.
        if (previousMagnitude == 0.f) {
            previousMagnitude = mag;
        } else {
            if (isPeakPassed(mag, previousMagnitude)) {
                prevStepTime = lastStepTime;
                currentTime = System.currentTimeMillis();

                // For example, a peak 600 ms after the last step, with peak 14 and valley 11, has
                // a swing of 3 and counts as a step if stepLength is 3 or less.
                if (currentTime - prevStepTime >= minInterval &&
                        lastPeak - lastValley >= stepLength &&
                        currentTime - prevStepTime <= 2000) {
                    lastStepTime = currentTime;
                    listener.onStep();
                }

                // Separately, any swing of at least minDelta 1.3 restarts the timer and updates
                // the threshold, even when no step was counted. This is how the first peak, whose
                // gap from time 0 is far over 2000 ms, starts the timer.
                if (currentTime - prevStepTime >= minInterval &&
                        lastPeak - lastValley >= minDelta) {
                    lastStepTime = currentTime;
                    stepLength = smoothStepLength(lastPeak - lastValley);
                }
            }
        }

        previousMagnitude = mag;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isPeakPassed(float currentValue, float previousValue) {
        // Tracks rising runs: a sample at or above the previous one extends the run, and a lower
        // one ends it and saves its length.
        prevAbove = wasAbove;

        if (currentValue >= previousValue)
        {
            wasAbove = true;
            aboveCount++;
        }
        else
        {
            lastAboveCount = aboveCount;
            aboveCount = 0;
            wasAbove = false;
        }

        // A peak needs a fall after at least two rising samples, or a previous value of 20 or
        // more. For example, 10, 12, 15, 13 gives a peak of 15.
        if (!wasAbove && prevAbove && (lastAboveCount >= 2 || previousValue >= 20))
        {
            lastPeak = previousValue;
            return true;
        }

        // A rise right after a fall marks the previous sample as the valley.
        if (!prevAbove && wasAbove)
        {
            lastValley = previousValue;
        }

        return false;
    }

    public float smoothStepLength(float swing) {
        float output;
        // Until the window is full, the current threshold is kept and the swing is only stored.
        // After that, the output is computed from the four older swings before the new one shifts
        // in.
        if (windowCount >= windowSize) {
            output = estimateStepLength(window, windowSize);

            for (int i = 1; i < windowSize; ++i) {
                window[i - 1] = window[i];
            }
            window[windowSize - 1] = swing;
        } else {
            output = stepLength;
            window[windowCount] = swing;
            ++windowCount;
        }
        return output;
    }

    public interface Listener {
        void onStep();
    }
}
