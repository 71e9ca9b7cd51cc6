/*
 * A LinearLayout that, when given XML attributes, builds a RoundButtonDrawable from them and sets
 * it as its background. The drawable is kept so its fill color and stroke can be adjusted at
 * runtime.
 */
package com.calrenor.pig.treasure.money.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.reward.dialog.DimensionUtils;
import app.reward.dialog.RoundButtonDrawable;

public final class RoundLinearLayout extends LinearLayout {
    /**
     * Only assigned when attrs is non-null; for layouts made in code it stays null and the setters
     * silently skip their work.
     */
    private RoundButtonDrawable roundBackground;

    public RoundLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            roundBackground = RoundButtonDrawable.Companion.fromAttributes(context, attrs);
            setBackground(roundBackground);
        }

    }

    public final void setRoundBackgroundColor(@ColorInt int color) {
        if (roundBackground != null) {
            roundBackground.setColor(color);
        }
    }

    /**
     * Converts the width with DimensionUtils.dpToPx, then forwards it with the color to the
     * drawable.
     */
    public final void setStroke(float width, @ColorInt int color) throws Throwable {
        if (roundBackground != null) {
            roundBackground.setStroke(DimensionUtils.dpToPx(width), color);
        }
    }
}
