/*
 * Turns the step counter's updates into daily statistics: distance and calories from body metrics,
 * a daily target, the next ranked target, and stored day records. StepCounter calls
 * onStepRecorded, which recomputes the maximum and calories and notifies each StatsListener
 * through a main-looper handler. A poll timer started by setRefreshInterval drives publishStep,
 * which periodically writes a StepRecord and posts summaries. It then feeds the figures to a
 * TargetManager built with this object as its RankListener, whose rank updates are relayed the
 * same way. start hooks into StepCounter, and reset rolls state over to the current day key.
 */
package app.reward.dialog;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StepManager implements StepCallback, RankListener {

    /**
     * Day key the in-memory figures belong to; it is set in the constructor, in getCalories and in
     * reset.
     */
    private String dataKey = "";

    /**
     * Highest step count seen for dataKey; it only grows until reset zeroes it.
     */
    private int maxStepCount;
    private float calories;

    /**
     * -1 means no duration is known; getDuration returns this field only until getCalories has
     * loaded the day.
     */
    private long duration = -1;

    private float weight;
    private float height;

    private TargetManager bucketManager;
    /**
     * Period passed to the poll timer together with a fixed 4000 start value.
     */
    private int pollPeriodMillis = 10000;

    private TimerHelper pollTimer;

    /**
     * -1 until onStepRecorded resolves it from StepPrefs, falling back to 6000; updateBuckets also
     * sets it.
     */
    private int targetSteps = -1;
    /**
     * -1 is below every step count, including 0, so the next step update looks the target up.
     */
    private int nextTarget = -1;

    private boolean loaded = false;

    private List<StatsListener> listeners;

    private int refreshCounter = 0;
    /**
     * publishStep saves once every refreshInterval ticks; with an interval of 3, ticks 3, 6 and 9
     * save.
     */
    private int refreshInterval = 1;

    private StepRecord dataWriter = null;

    private float offset;

    /**
     * Posts listener callbacks onto the main looper.
     */
    private SafeHandler uiHandler = new SafeHandler(Looper.getMainLooper());

    static class StepManagerHolder {
        private static final StepManager impl = new StepManager();
    }

    public static final StepManager getInstance() {
        return StepManagerHolder.impl;
    }

    /**
     * Writes the defaults if the store holds few targets, loads the unsynced targets or falls back
     * to in-memory defaults, and builds the TargetManager with this object as listener.
     */
    private StepManager() {
        height = 160;
        weight = 60;

        dataKey = StepUtils.getDayKey();

        saveDefaultBuckets();

        List<RankedItem> targets = StepDataHelper.getUnsyncedTargets();

        if (targets == null || targets.size() == 0) {
            targets = createDefaultBuckets();
        }

        StepTargetNotify notify = StepDataHelper.getNotifyByKey(dataKey);

        bucketManager = new TargetManager.Builder().withTargets(targets).withNotify(notify)
                .withListener(this).build();

    }

    private void saveDefaultBuckets() {
        List<RankedItem> targets = createDefaultBuckets();

        long count = StepDataHelper.countTargets();
        // A store holding 6 or fewer targets has the eight defaults written again with the true
        // flag.
        if (count <= 6) {
            StepDataHelper.saveTargets(targets, true);
        }
    }

    private void notifyStepUpdate(StatsListener listener, float calories, float distance,
            long duration) {
        listener.onStepUpdate(maxStepCount, calories, distance, duration, targetSteps,
                nextTarget);
    }

    private static void notifyRankUpdate(StatsListener listener, int steps, float calories,
            float distance, String durationText, RankedItem current, RankedItem next) {
        listener.onRankUpdate(steps, calories, distance, durationText, current, next);
    }

    private void notifySummary(StatsListener listener) {
        // Integer division truncates: 125900 ms becomes 125 s.
        long durationSeconds = StepCounter.getInstance().getDurationMillis() / 1000;

        listener.onSummaryUpdate(dataKey, maxStepCount, durationSeconds, targetSteps);
    }

    private void publishStep() {
        refreshCounter++;

        // The counter resets to 0 on each save.
        if (refreshCounter >= refreshInterval) {
            refreshCounter = 0;
            saveAndNotify();
        }

        ClockMarker.markStart();

        float distance = StepUtils.calcDistance(height, maxStepCount);

        String durationText = StepUtils.formatDuration(StepCounter.getInstance().getDurationMillis());

        float calories = StepUtils.calcCalories(weight, distance);

        // This object is the TargetManager's listener, so rank changes come back through
        // onRankUpdate.
        bucketManager.update(maxStepCount, calories, distance, durationText, dataKey,
                System.currentTimeMillis());
    }

    public int getSavedTargetSteps() {
        int target = StepPrefs.getTargetSteps();
        // A stored target of 0 or less falls back to 6000.
        if (target <= 0) {
            target = 6000;
        }
        return target;
    }

    public void saveAndNotify() {
        if (dataWriter == null) {
            dataWriter = new StepRecord();
        }

        // Duration is stored in whole seconds; each summary reads the duration again when its post
        // runs on the main thread.
        dataWriter.update(weight, height, maxStepCount, StepCounter.getInstance().getDurationMillis()
                / 1000, dataKey, targetSteps);

        dataWriter.insertRecord();

        if (listeners != null) {
            synchronized (listeners) {
                for (StatsListener listener : listeners) {
                    uiHandler.post(() -> notifySummary(listener));
                }
            }
        }
    }

    public long getCalories() {
        // Only the first call after construction or reset merges the stored record. Steps and
        // calories take the larger of memory and storage, and duration takes the stored value or
        // -1.
        if (!loaded) {
            loaded = true;

            dataKey = StepUtils.getDayKey();

            StepData stepData = StepDataHelper.getRecordByKey(dataKey);

            int todaySteps = stepData != null ? stepData.getSteps() : maxStepCount;
            float todayCalories = stepData != null ? stepData.getCalories() : calories;

            maxStepCount = maxStepCount > todaySteps ? maxStepCount : todaySteps;
            calories = calories > todayCalories ? calories : todayCalories;

            duration = stepData != null ? stepData.getLastUpdated() : -1;

            StepSummary summary = StepDataHelper.getStepSummary();

            if (summary != null) {
                offset = summary.getTotalCalories() - calories;
            }
        }

        // Returned rounded, so 152.6 calories gives 153.
        return Math.round(calories);
    }

    public void setBodyMetrics(float height, float weight) {
        this.height = height;
        this.weight = weight;

        // Defaults come back only when both values are 0 or less, and nothing is stored then;
        // otherwise both are persisted as given, so (0, 70) stores a height of 0.
        if (weight <= 0 && height <= 0) {
            this.height = 160;
            this.weight = 60;
        } else {
            StepPrefs.saveHeight(height);
            StepPrefs.saveWeight(weight);
        }
    }

    public void setRefreshInterval(int interval) {
        // Values below 1 clamp to 1. The timer is always recreated, so every call restarts
        // polling.
        this.refreshInterval = interval < 1 ? 1 : interval;

        if (pollTimer != null) {
            pollTimer.stop();
            pollTimer = null;
        }

        pollTimer = new TimerHelper();
        pollTimer.setListener(() -> publishStep());
        pollTimer.start(4000, pollPeriodMillis);
    }

    @Override
    public void onRankUpdate(int steps, float calories, float distance, String durationText,
            RankedItem current, RankedItem next) {
        if (current != null) {
            // Takes the next item's value, or the current one's when there is no next. A null
            // current leaves nextTarget unchanged.
            nextTarget = next != null ? next.getValue() : current.getValue();
        }

        if (listeners != null) {
            synchronized (listeners) {
                for (StatsListener listener : listeners) {
                    uiHandler.post(
                            () -> notifyRankUpdate(listener, steps, calories, distance, durationText,
                                    current, next));
                }
            }
        }

    }

    /**
     * Stores the step target and the bucket pair, then reloads the unsynced targets into the
     * TargetManager so later rank checks use them.
     */
    public void updateBuckets(int bucketValue, int stepTarget) {
        targetSteps = stepTarget;

        StepPrefs.saveTargetSteps(stepTarget);

        StepDataHelper.saveTarget(bucketValue, stepTarget);

        List<RankedItem> targets = StepDataHelper.getUnsyncedTargets();

        bucketManager.setTargets(targets);
    }

    public void setCounterStepsAt(int steps, long duration) {
        // StepCounter ignores a count not above its own; otherwise it replaces its duration with
        // this value.
        StepCounter.getInstance().updateStepCount(steps, duration);
    }

    /**
     * Called by StepCounter on whichever thread changed the count.
     */
    @Override
    public void onStepRecorded(int steps, long duration, int sensorType) {
        // A lower count never lowers the maximum: a report of 300 after 500 keeps 500.
        maxStepCount = steps > maxStepCount ? steps : maxStepCount;
        this.duration = duration;

        float distance = StepUtils.calcDistance(height, maxStepCount);

        calories = StepUtils.calcCalories(weight, distance);
        // Copied into an effectively final local because the lambda below captures it, and the
        // field can change before the post runs.
        float stepCalories = calories;

        // The target is resolved lazily: the stored value first, then 6000.
        if (targetSteps <= 0) {
            targetSteps = StepPrefs.getTargetSteps();
        }

        if (targetSteps <= 0) {
            targetSteps = 6000;
        }

        // Looks up the target only while nextTarget is below the step count.
        if (nextTarget < maxStepCount) {
            nextTarget = bucketManager.findTarget(maxStepCount);
        }

        if (listeners != null) {
            synchronized (listeners) {
                for (StatsListener listener : listeners) {
                    uiHandler.post(() -> notifyStepUpdate(listener, stepCalories, distance, duration));
                }
            }
        }

    }

    public void start(Context context) {
        // Registers the sensors with the application context, then subscribes this object to step
        // updates.
        StepCounter.getInstance().start(context.getApplicationContext());
        StepCounter.getInstance().addListener(this);
    }

    public void addListener(StatsListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public boolean isCurrentKey(String currentDay) {
        // Null or empty day keys never match.
        if (TextUtils.isEmpty(currentDay)) {
            return false;
        }

        return currentDay.equals(dataKey);
    }

    public int getMaxStepCount() {
        return maxStepCount;
    }

    public long getDuration() {
        // Before getCalories has loaded the day this returns the field; afterwards it returns the
        // live StepCounter milliseconds.
        if (loaded) {
            return StepCounter.getInstance().getDurationMillis();
        } else {
            return duration;
        }
    }

    public void removeListener(StatsListener listener) {
        if (listener != null) {
            if (listeners != null) {
                synchronized (listeners) {
                    if (listeners.contains(listener)) {
                        listeners.remove(listener);
                    }
                }
            }

        }
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    /**
     * Loads the day if needed, then replays the current maximum through onStepRecorded so
     * listeners get a fresh update without a sensor event.
     */
    public void refresh() {
        getCalories();
        onStepRecorded(maxStepCount, StepCounter.getInstance().getDurationMillis(),
                StepCounter.getInstance().getSensorType());
    }

    /**
     * Restarts polling at interval 1, which discards any custom interval, switches to today's key,
     * and zeroes the figures and targets. StepCounter.reloadState may notify this object before
     * refresh runs, so the maximum can already be restored by then.
     */
    public void reset() {
        if (pollTimer != null) {
            pollTimer.clearListener();
        }

        setRefreshInterval(1);

        dataKey = StepUtils.getDayKey();

        maxStepCount = 0;
        calories = 0;
        loaded = false;
        nextTarget = -1;
        targetSteps = -1;

        StepTargetNotify notify = StepDataHelper.getNotifyByKey(dataKey);

        if (bucketManager != null) {
            bucketManager.setNotify(notify);
        }

        StepCounter.getInstance().reloadState();

        refresh();
    }

    /**
     * Eight items whose third constructor argument rises in order: 1000, 2000, 6000, 10000, 20000,
     * 30000, 40000 and 50000.
     */
    public List<RankedItem> createDefaultBuckets() {
        RankedItem bucket1 = new RankedItem(null, 0, 1000, 0);
        RankedItem bucket2 = new RankedItem(null, 0, 2000, 0);
        RankedItem bucket6 = new RankedItem(null, 0, 6000, 0);
        RankedItem bucket10 = new RankedItem(null, 0, 10000, 0);
        RankedItem bucket20 = new RankedItem(null, 0, 20000, 0);
        RankedItem bucket30 = new RankedItem(null, 0, 30000, 0);
        RankedItem bucket40 = new RankedItem(null, 0, 40000, 0);
        RankedItem bucket50 = new RankedItem(null, 0, 50000, 0);

        List<RankedItem> targets = new ArrayList<>();

        targets.add(bucket1);
        targets.add(bucket2);
        targets.add(bucket6);
        targets.add(bucket10);
        targets.add(bucket20);
        targets.add(bucket30);
        targets.add(bucket40);
        targets.add(bucket50);

        return targets;
    }

}
