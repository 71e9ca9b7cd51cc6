package app.reward.dialog;

/**
 * Fixed settings of the step records. This app names no primary source, so no record name
 * matches it.
 */
public final class StepConfig {

    private StepConfig() {
    }

    public static int getDefaultState() {
        return 0;
    }

    public static String getPrimarySource() {
        return null;
    }

    public static String getPrimaryKey() {
        return null;
    }
}
