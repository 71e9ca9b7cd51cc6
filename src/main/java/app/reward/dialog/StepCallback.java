package app.reward.dialog;

public interface StepCallback {

    /**
     * Reports a step total with its source type and the time of the last update.
     */
    void onStepRecorded(int SourceType, long lastUpdate, int steps);
}
