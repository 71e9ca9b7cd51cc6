/*
 * Holds the latest walk values from update. On insertRecord it works out distance and calories and
 * saves one step record on the shared thread pool.
 */
package app.reward.dialog;

public class StepRecord {

    private int steps;
    private float height = 0.f;
    private float weight = 0.f;
    private long duration;
    private String date;
    private int targetSteps;

    public StepRecord() {
        reset();
    }

    private void reset() {
    }

    public void insertRecord() {
        // Every value is fixed now, so a later update does not change what the pool task saves.
        final float height = this.height;
        // Distance uses the current height, and calories use weight and height; both stay 0 until
        // update sets them.
        final float distance = StepCalculator.calcDistance(steps, height);
        final float calories = StepCalculator.calcCalories(steps, weight, height);
        // A target of zero or less falls back to the saved target, then to 6000.
        if (targetSteps <= 0) {
            targetSteps = StepManager.getInstance().getSavedTargetSteps();
            if (targetSteps <= 0) {
                targetSteps = 1000 * 6;
            }
        }
        final int steps = this.steps;
        final long duration = this.duration;
        final String date = this.date;
        // targetSteps is written back to the field, so a fallback target stays for later inserts
        // until update replaces it.
        final int targetSteps = this.targetSteps;
        ThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("StepDataDbManager.insertStepRecord  thread");
                StepDataHelper.saveStepRecord(steps, distance, calories, duration, date, targetSteps);
            }
        });
    }

    /**
     * Replaces every field at once; insertRecord must follow for the values to be saved.
     */
    public void update(float weight, float height, int steps, long duration, String date, int targetSteps) {
        reset();
        this.steps = steps;
        this.height = height;
        this.weight = weight;
        this.duration = duration;
        this.date = date;
        this.targetSteps = targetSteps;
    }

}
