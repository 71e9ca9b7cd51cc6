/*
 * Receives three kinds of updates: live step figures with targets, rank changes with current and
 * next items, and a per-day summary.
 */
package app.reward.dialog;

public interface StatsListener {

    void onStepUpdate(int stepCount, float caloriesBurned, float distance, long totalDuration,
            int targetSteps, int nextTarget);

    void onRankUpdate(int steps, float calories, float distance, String durationText,
            RankedItem current, RankedItem next);

    /**
     * durationSeconds is in seconds; dailyGoal receives StepManager's targetSteps.
     */
    void onSummaryUpdate(String dayKey, int maxStepCount, long durationSeconds, int dailyGoal);
}
