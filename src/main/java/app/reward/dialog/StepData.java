package app.reward.dialog;

import java.io.Serializable;

/**
 * One step record; id, name and state are kept apart from the measured fields by mergeFrom.
 */
public class StepData implements Serializable {

    private Long id;

    private String name; //记录日期
    private long time;  //记录时间
    private int steps; //步数
    private float distance; //距离
    private float calories; //卡路里
    private long lastUpdated; //最后修改时间

    private int sourceType;
    private int state;


    public StepData() {
    }

    public StepData(Long id, String name, long time, int steps, float distance, float calories, long lastUpdated, int sourceType, int state) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        this.lastUpdated = lastUpdated;
        this.sourceType = sourceType;
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public int getState() {
        return state;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Merges another record into this one. steps and lastUpdated keep the larger of the two;
     * distance, calories and time come from the other record when its steps are the larger or
     * equal, and sourceType always does. A null argument changes nothing.
     */
    public void mergeFrom(StepData stepData) {
        if (stepData == null) return;
        // For example, 1200 steps here and 900 incoming keeps 1200 with its own distance and
        // calories. After the line below, steps equals stepData.steps only when the other is ahead.
        steps = steps > stepData.steps ? steps : stepData.steps;

        distance = stepData.steps == steps ? stepData.distance : distance;

        calories = stepData.steps == steps ? stepData.calories : calories;

        lastUpdated = lastUpdated > stepData.lastUpdated ? lastUpdated : stepData.lastUpdated;

        time = stepData.steps == steps ? stepData.time : time;

        sourceType = stepData.sourceType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getCalories() {
        return calories;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }
}
