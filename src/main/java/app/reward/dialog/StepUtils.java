package app.reward.dialog;

import android.text.format.DateUtils;

public final class StepUtils {

    private StepUtils() {
    }

    /**
     * Today's key, yyyyMMdd, the same as DateHelper.today().
     */
    public static String getDayKey() {
        return DateHelper.today();
    }

    /**
     * Distance in km.
     */
    public static float calcDistance(float height, int steps) {
        return StepCalculator.calcDistance(steps, height);
    }

    /**
     * Calories in kcal: the distance in km times the weight times 0.45, as StepCalculator.
     */
    public static float calcCalories(float weight, float distance) {
        return distance * weight * 0.45F;
    }

    public static String formatDuration(long millis) {
        return DateUtils.formatElapsedTime(millis / 1000);
    }
}
