/*
 * Animates its own view with a FloatingCoinAnimator: XML attributes choose auto-start, duration
 * and jump height, attaching to a window starts a linear-interpolated run when auto-start is on,
 * and detaching cancels it. All constructors funnel into the three-argument one.
 */
package com.calrenor.pig.treasure.money.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrenor.pig.treasure.money.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.reward.dialog.FloatingCoinAnimator;

/**
 * 支持自定义属性的ConstraintLayout
 */
public final class DollyConstraintLayout extends ConstraintLayout {

    private boolean autoStart = true;
    private final FloatingCoinAnimator animator = new FloatingCoinAnimator();

    public DollyConstraintLayout(@NonNull Context context) {
        this(context, null, 0, 6, null);
    }

    public DollyConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public DollyConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public DollyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: mask bit 2 replaces attrs with null and bit 4 replaces
        // defStyleAttr with 0, so mask 6 from the one-argument constructor yields (context, null,
        // 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.DollyConstraintLayout);
            autoStart = ta.getBoolean(0, true);
            // Unset attributes fall back to 3000 for the duration and 15f for the jump height, and
            // both values are passed to the animator.
            int duration = ta.getInteger(2, 3000);
            animator.setDuration(duration);
            float jumpHeight = ta.getFloat(1, 15f);
            animator.setJumpHeight(jumpHeight);
            // recycle returns the TypedArray to the system pool, so it must not be read after this
            // call.
            ta.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            startAnimation$default(this, null, 1, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach pairs with the start on attach, so each reattach begins a fresh run
        // when autoStart is set.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public final void startAnimation(@NonNull Interpolator interpolator) {
        // Mask 4 marks the third argument as defaulted, so the 0L passed is ignored and
        // FloatingCoinAnimator's own default applies.
        FloatingCoinAnimator.start$default(animator, this, interpolator, 0L, 4, null);
    }

    public static void startAnimation$default(
            DollyConstraintLayout dollyConstraintLayout,
            Interpolator interpolator,
            int mask,
            Object object) {
        if ((mask & 1) != 0) {
            interpolator = new LinearInterpolator();
        }
        dollyConstraintLayout.startAnimation(interpolator);
    }
}
