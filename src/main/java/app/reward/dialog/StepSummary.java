/*
 * Collects totals through setters, one field at a time; only calories can be read back, so the
 * other four fields are written here but never returned.
 */
package app.reward.dialog;

/**
 * Totals over every stored step record.
 */
public class StepSummary {

    private long latestTime;
    private int steps;
    private long totalUpdated;
    private float calories;
    private float distance;

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTotalUpdated(long totalUpdated) {
        this.totalUpdated = totalUpdated;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Returns calories as set, with no conversion; it stays 0 until setCalories runs.
     */
    public float getTotalCalories() {
        return calories;
    }
}
