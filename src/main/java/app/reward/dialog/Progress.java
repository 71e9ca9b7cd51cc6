package app.reward.dialog;

/**
 * Where a RollingChar column stands after an advance: its index in the column, the offset within
 * that step, the overall progress, and the character and width shown.
 */
public final class Progress {
    private final int currentIndex;
    private final double offsetPercentage;
    private final double progress;
    private final char currentChar;
    private final float currentWidth;

    public Progress(int currentIndex, double offsetPercentage, double progress, char currentChar, float currentWidth) {
        this.currentIndex = currentIndex;
        this.offsetPercentage = offsetPercentage;
        this.progress = progress;
        this.currentChar = currentChar;
        this.currentWidth = currentWidth;
    }

    public final double getProgress() {
        return this.progress;
    }
}
