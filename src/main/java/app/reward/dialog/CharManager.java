package app.reward.dialog;

import android.graphics.Paint;

/**
 * Measures the characters of RollingChar columns. A blank (char 0) takes no width; the spacing is
 * the height of one line of the paint the manager was made with.
 */
public final class CharManager {
    private final float spacing;

    public CharManager(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        this.spacing = metrics.bottom - metrics.top;
    }

    public final float measureChar(char c, Paint paint) {
        return c == 0 ? 0.0f : paint.measureText(String.valueOf(c));
    }

    public final float getSpacing() {
        return this.spacing;
    }
}
