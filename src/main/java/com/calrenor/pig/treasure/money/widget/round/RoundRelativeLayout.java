/*
 * A RelativeLayout that uses a RoundButtonDrawable, read from its XML attributes, as its
 * background. It is left with its default background when no attributes are supplied.
 */
package com.calrenor.pig.treasure.money.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.reward.dialog.RoundButtonDrawable;

public final class RoundRelativeLayout extends RelativeLayout {
    public RoundRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // No reference is kept, so unlike the frame and linear variants this layout offers no
            // color or stroke setters.
            RoundButtonDrawable drawable =
                    RoundButtonDrawable.Companion.fromAttributes(context, attrs);
            setBackground(drawable);
        }
    }
}
