/*
 * A frame that forwards every touch event it dispatches to a SlideHelper, along with one or more
 * target views chosen by the caller. The slide distance comes from the floatDp XML attribute,
 * which defaults to 60 dp, and is turned into pixels each time the helper asks for it. On detach
 * the helper's target is reset before the normal detach runs.
 */
package com.fenririx.android.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import app.reward.dialog.DpUtils;
import app.reward.dialog.SlideHelper;

public final class FloatAnimationLayout extends FrameLayout {
   private final SlideHelper slideHelper;
   /**
    * Slide distance in dp. Boxed, so the getter falls back to 60 if it is ever null.
    */
   private Float floatDp;

   public FloatAnimationLayout(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public FloatAnimationLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FloatAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.floatDp = 60.0F;
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FloatAnimationLayout);
      // Reads floatDp from the layout attributes and falls back to 60 when it is absent.
      this.floatDp = array != null ? array.getFloat(R.styleable.FloatAnimationLayout_floatDp, 60.0F) : 60.0F;
      if (array != null) {
         // A TypedArray must be recycled after use. The value has already been copied into
         // floatDp.
         array.recycle();
      }

      // The distance is worked out on every call, so it follows the current floatDp and the
      // context's display density.
      this.slideHelper = new SlideHelper() {
         // Slide distance in pixels, converted from the configured dp value.
         @Override
         public float getSlideDistance() {
            DpUtils dpUtils = DpUtils.INSTANCE;
            Context ctx = context;
            Float dp = FloatAnimationLayout.this.floatDp;
            return dpUtils.dpToPx(ctx, dp != null ? dp.floatValue() : 60.0F);
         }
      };
   }

   public final void setFloatView(View view) {
      this.slideHelper.setTargetView(view);
   }

   public final void setFloatViewList(List<? extends View> views) {
      this.slideHelper.setTargetViews(views);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      // The helper sees each event before the children do, including ones a child later consumes.
      // Its result does not change the value returned here.
      this.slideHelper.onTouchEvent(ev);
      return super.dispatchTouchEvent(ev);
   }

   @Override
   protected void onDetachedFromWindow() {
      // Resets the helper's target while this view is still attached, then finishes the normal
      // detach.
      this.slideHelper.resetTargetView();
      super.onDetachedFromWindow();
   }
}
