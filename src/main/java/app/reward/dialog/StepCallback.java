package app.reward.dialog;

public interface StepCallback {

    /**
     * Reports the step total with the walking time and the type of the sensor counting.
     */
    void onStepRecorded(int steps, long durationMillis, int sensorType);
}
