/*
 * Builds a GradientDrawable from RoundButton XML attributes: fill and stroke colours, stroke
 * width, corner radii and an optional two-colour gradient. When no radius is given, the drawable
 * can become fully rounded. onBoundsChange applies that rounding on every bounds change by setting
 * the corner radius to half the shorter side.
 */
package app.reward.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.calrenor.pig.treasure.money.R;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoundButtonDrawable extends GradientDrawable {
    public static final Companion Companion = new Companion(null);
    private boolean fullyRounded;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RoundButtonDrawable fromAttributes(Context context, AttributeSet attrs) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            boolean fullyRounded = false;
            // Each attribute is read at its index in R.styleable.RoundButton.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
            ColorStateList backgroundColor = a.getColorStateList(R.styleable.RoundButton_rb_backgroundColor);
            ColorStateList strokeColor = a.getColorStateList(R.styleable.RoundButton_rb_strokeColor);
            int strokeWidth = a.getDimensionPixelSize(R.styleable.RoundButton_rb_strokeWidth, 0);
            // Defaults to true, so a button with no radius attributes at all ends up fully
            // rounded.
            boolean useFullyRounded = a.getBoolean(R.styleable.RoundButton_rb_fullyRounded, true);
            int cornerRadius = a.getDimensionPixelSize(R.styleable.RoundButton_rb_radius, 0);
            int topLeft = a.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusTopLeft, 0);
            int topRight = a.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusTopRight, 0);
            int bottomLeft = a.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusBottomLeft, 0);
            int bottomRight = a.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusBottomRight, 0);
            int startColor = a.getColor(R.styleable.RoundButton_rb_gradientStartColor, 0);
            int endColor = a.getColor(R.styleable.RoundButton_rb_gradientEndColor, 0);
            int[] gradientColors = null;
            // A gradient is used only when both end colours are present; with just one of them,
            // the solid background colour stays.
            if (a.hasValue(R.styleable.RoundButton_rb_gradientStartColor) && a.hasValue(R.styleable.RoundButton_rb_gradientEndColor)) {
                gradientColors = new int[]{startColor, endColor};
            }
            int orientationOrdinal = a.getInt(R.styleable.RoundButton_rb_gradientOrientation, 0);
            // All values are copied out first, because the TypedArray may not be read after it is
            // recycled.
            a.recycle();
            RoundButtonDrawable drawable = new RoundButtonDrawable();
            drawable.setColor(backgroundColor);
            drawable.setStroke(strokeWidth, strokeColor);
            // Any positive per-corner radius takes precedence over rb_radius and turns off full
            // rounding; corners left unset become 0.
            if (topLeft > 0 || topRight > 0 || bottomLeft > 0 || bottomRight > 0) {
                // GradientDrawable takes an x and a y radius for each corner, clockwise from
                // top-left. So each value appears twice, and the bottom pair runs right before
                // left.
                Integer[] radii = {
                        topLeft, topLeft, topRight, topRight,
                        bottomRight, bottomRight, bottomLeft, bottomLeft
                };
                Collection<Float> radiiValues = new ArrayList<>(8);
                for (int i = 0; i < 8; i++) {
                    radiiValues.add((float) radii[i].intValue());
                }
                float[] cornerRadii = CollectionsKt.toFloatArray(radiiValues);
                drawable.setCornerRadii(cornerRadii);
            } else {
                drawable.setCornerRadius(cornerRadius);
                // useFullyRounded only applies when rb_radius is zero or unset; for example,
                // rb_radius 8px gives 8px corners and no full rounding.
                fullyRounded = (cornerRadius <= 0) ? useFullyRounded : false;
            }
            if (gradientColors != null) {
                // The orientation ordinal indexes GradientDrawable.Orientation in declaration
                // order, so 0 means TOP_BOTTOM.
                drawable.setColors(gradientColors);
                // 设置同时意味着 gradient
                drawable.setOrientation(Orientation.values()[orientationOrdinal]);
            }
            drawable.setFullyRounded(fullyRounded);
            return drawable;
        }

    }

    @Override
    protected void onBoundsChange(Rect r) {
        Intrinsics.checkNotNullParameter(r, "r");
        super.onBoundsChange(r);
        if (fullyRounded) {
            // For example, bounds of 200 by 80 give a radius of 40, making the short sides full
            // semicircles; this replaces any radius set earlier.
            setCornerRadius(Math.min(r.width(), r.height()) / 2.0f);
        }
    }

    /**
     * Takes effect at the next bounds change, not immediately.
     */
    public final void setFullyRounded(boolean value) {
        this.fullyRounded = value;
    }
}
