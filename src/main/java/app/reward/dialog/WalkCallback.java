package app.reward.dialog;

/**
 * Walking events of AccelerometerStepDetector; steps is its running total.
 */
public interface WalkCallback {

    void onWalkStart();

    void onStep(int steps);

    void onWalkEnd();
}
