/*
 * Stores one row of the steprecords table: a day's step count with its calories, distance, active
 * time and target, keyed by an auto-incremented id. The today string is the day key that queries
 * match on and that getTimestamp turns into milliseconds. Callers set the day, step, calories,
 * distance, active time and target. The id and completion are only read back in toString.
 */
package app.reward.dialog;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Table("steprecords")
public final class DailyStepRecord implements Serializable {
    public static final Companion companion = new Companion(null);
    /**
     * This is zero in a new record, and the annotation leaves its value to the database's
     * auto-increment.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private float calories;
    private float distance;
    @Column("active_time")
    private long activeTime;
    private float completion;
    @Column("step")
    private int step;
    @Column("today")
    private String today;
    @Column("target_steps")
    private int targetSteps;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * This only works if today has been set in a form that DateHelper.parseDateToMillis accepts.
     * StepCalculator.getStepHistory compares this value against the start of tomorrow.
     */
    public final long getTimestamp() {
        return DateHelper.parseDateToMillis(today);
    }

    public final int getStep() {
        return step;
    }

    public final void setCalories(float calories) {
        this.calories = calories;
    }

    public final void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public final void setDistance(float distance) {
        this.distance = distance;
    }

    public final void setToday(String today) {

        this.today = today;
    }

    @Override
    public String toString() {
        return "StepData{id=" + this.id + ", today='" + this.today + "', step='" + this.step + "', calories='" + this.calories + "', distance='" + this.distance + "', activeTime='" + this.activeTime + "', completion='" + this.completion + "', targetSteps='" + this.targetSteps + "'}";
    }
}
