package app.reward.dialog;

/**
 * Which way a RollingChar column scrolls. Orientation 0 is horizontal and 1 vertical; the step is
 * the sign of the scroll along that axis.
 */
public enum Direction {
    SCROLL_UP(-1, 1),
    SCROLL_DOWN(1, 1),
    SCROLL_LEFT(-1, 0),
    SCROLL_RIGHT(1, 0);

    private final int step;
    private final int orientation;

    Direction(int step, int orientation) {
        this.step = step;
        this.orientation = orientation;
    }

    public final int getStep() {
        return this.step;
    }

    public final int getOrientation() {
        return this.orientation;
    }
}
