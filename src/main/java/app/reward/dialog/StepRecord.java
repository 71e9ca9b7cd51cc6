package app.reward.dialog;

public class StepRecord {

    private int steps;
    private float smoothedValue = 0.f;
    private float rawValue = 0.f;
    private long timestamp;
    private String date;
    private int interval;

    public StepRecord() {
        reset();
    }

    private void reset() {
    }

    public void insertRecord() {
        // Every value is fixed now, so a later update does not change what the pool task saves.
        final float rawSmoothed = smoothedValue;
        final float smoothed = StepCalculator.calcDistance(steps, rawSmoothed);
        final float rawValue = StepCalculator.calcCalories(steps, this.rawValue, rawSmoothed);
        // An interval of zero or less falls back to the settings value, then to 6000 ms.
        if (interval <= 0) {
            interval = StepManager.getInstance().getUpdateIntervalMillis();
            if (interval <= 0) {
                interval = 1000 * 6;
            }
        }
        final int steps = this.steps;
        final long timestamp = this.timestamp;
        final String date = this.date;
        final int interval = this.interval;
        ThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                // Renames the pool thread it runs on, and the name stays after the task ends.
                Thread.currentThread().setName("StepDataDbManager.insertStepRecord  thread");
                StepDataHelper.saveStepRecord(steps, smoothed, rawValue, timestamp, date, interval);
            }
        });
    }

    /**
     * Overwrites every field; call insertRecord afterwards to persist.
     */
    public void update(float rawValue, float smoothedValue, int steps, long timestamp, String date, int interval) {
        reset();
        this.steps = steps;
        this.smoothedValue = smoothedValue;
        this.rawValue = rawValue;
        this.timestamp = timestamp;
        this.date = date;
        this.interval = interval;
    }

}
