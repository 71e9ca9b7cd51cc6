package app.reward.core.common;

import java.util.ArrayList;

import app.reward.dialog.DailyStepRecord;
import app.reward.dialog.DbManager;
import app.reward.dialog.StepCalculator;

/**
 * Keeps one row a day in the LiteOrm table steprecords: record fills the day's row, flush saves
 * it.
 */
public class StepRecorder {

    private DailyStepRecord pending;

    /**
     * time is the day's walking time in seconds.
     */
    public void record(String date, int targetSteps, int steps, float weight, float height, long time) {
        ArrayList<DailyStepRecord> rows = StepCalculator.queryStepsByDate(date);
        DailyStepRecord record = rows != null && !rows.isEmpty() ? rows.get(0) : new DailyStepRecord();
        record.setToday(date);
        record.setStep(steps);
        record.setTargetSteps(targetSteps);
        record.setActiveTime(time);
        record.setDistance(StepCalculator.calcDistance(steps, height));
        record.setCalories(StepCalculator.calcCalories(steps, weight, height));
        pending = record;
    }

    public void flush() {
        if (pending != null) {
            DbManager.getInstance().save(pending);
            pending = null;
        }
    }
}
