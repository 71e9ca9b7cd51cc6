/*
 * Reads and writes pedometer state as static calls on one key-value store named step_prefs, one
 * key per value. Each getter falls back to 0, false or null when its key was never written, so a
 * fresh install reads as zero steps, no active counter and no saved day. resetSteps clears the
 * four step counts through their own savers. isSameDay compares against the day key that
 * saveDayKey last wrote.
 */
package app.reward.dialog;

/**
 * Pedometer state kept across process restarts: the last sensor reading, the counts of each
 * sensor path, the day they belong to, the step target and the body metrics.
 */
public final class StepPrefs {

    /**
     * Opened once, when the class is first used, and shared by every method here.
     */
    private static final KeyValueStore store = KeyValueStore.Companion.getStore("step_prefs");

    private StepPrefs() {
    }

    public static void saveLastSensorValue(int value) {
        store.putInt("last_sensor_value", value);
    }

    public static int getLastSensorValue() {
        // A stored reading of 0 and no stored reading both return 0, so callers cannot tell them
        // apart.
        return store.getInt("last_sensor_value", 0);
    }

    public static void saveSteps(int steps) {
        store.putInt("steps", steps);
    }

    public static int getSavedSteps() {
        return store.getInt("steps", 0);
    }

    public static void saveCounterSteps(int steps) {
        store.putInt("counter_steps", steps);
    }

    public static int getCounterSteps() {
        return store.getInt("counter_steps", 0);
    }

    public static void saveDetectorCount(int count) {
        store.putInt("detector_count", count);
    }

    public static int getDetectorCount() {
        return store.getInt("detector_count", 0);
    }

    public static void saveAccelSteps(int steps) {
        store.putInt("accel_steps", steps);
    }

    public static int getAccelSteps() {
        return store.getInt("accel_steps", 0);
    }

    public static boolean isCounterActive() {
        return store.getBoolean("counter_active", false);
    }

    public static void setCounterActive(boolean active) {
        store.putBoolean("counter_active", active);
    }

    /**
     * Clears the counts of every sensor path; the sensor baseline and the day key stay.
     */
    public static void resetSteps() {
        saveSteps(0);
        saveCounterSteps(0);
        saveDetectorCount(0);
        saveAccelSteps(0);
    }

    public static boolean isSameDay(String dayKey) {
        // A null dayKey never matches, and neither does any key before saveDayKey has run, because
        // the stored default is null. With K saved, isSameDay(K) is true and every other key is
        // false.
        return dayKey != null && dayKey.equals(store.getString("day_key", null));
    }

    public static void saveDayKey(String dayKey) {
        store.putString("day_key", dayKey);
    }

    public static boolean isDisabled() {
        // This class has no setter for this key, so it reads false until something writes it.
        return store.getBoolean("disabled", false);
    }

    public static void saveTargetSteps(int steps) {
        store.putInt("target_steps", steps);
    }

    public static int getTargetSteps() {
        return store.getInt("target_steps", 0);
    }

    public static void saveHeight(float height) {
        // Kept as text through String.valueOf, so 170.5F is stored as "170.5" and must be parsed
        // to read it back as a float.
        store.putString("height", String.valueOf(height));
    }

    public static void saveWeight(float weight) {
        store.putString("weight", String.valueOf(weight));
    }
}
