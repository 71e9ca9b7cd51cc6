/*
 * A ConstraintLayout whose background is a RoundButtonDrawable built from its XML attributes when
 * there are any. Without attributes, the default background is kept.
 */
package com.calrenor.pig.treasure.money.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.reward.dialog.RoundButtonDrawable;

public class RoundConstraintLayout extends ConstraintLayout {
    public RoundConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null){
            // The drawable is only installed as the background and not kept in a field, so this
            // class has no setter to recolor or restroke it later.
            RoundButtonDrawable drawable =
                    RoundButtonDrawable.Companion.fromAttributes(context, attrs);
            setBackground(drawable);
        }
    }
}
