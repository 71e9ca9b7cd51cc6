/*
 * Spins an image endlessly or a set number of times using an ObjectAnimator on View.ROTATION.
 * Duration, repeat count and autoRotate come from the RotateSelfImageView styleable, with defaults
 * of 2400 ms, infinite repeats and true. With autoRotate the rotation starts on every attach and
 * is canceled on detach; without it, a rotation started by hand through startRotation is paused on
 * detach and resumed on attach. One shared AnimatorListener forwards start, repeat and end events
 * to optional Kotlin callbacks.
 */
package com.calrenor.pig.treasure.money.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrenor.pig.treasure.money.R;

import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RotateSelfImageView extends AppCompatImageView {
   /**
    * Used when the attribute is missing and for views created without attrs.
    */
   private final int defaultDuration;
   /**
    * -1 is ValueAnimator.INFINITE, so by default the rotation never ends by itself.
    */
   private final int defaultRepeatCount;
   private int duration;
   private ObjectAnimator rotateAnimator;
   private int repeatCount;
   private Function0<Unit> onAnimationEnd;
   private Function0<Unit> onAnimationRepeat;
   private boolean autoRotate;
   private final Random random;
   /**
    * One listener serves every animator; it reads the callback fields when each event fires, so
    * callbacks set after a rotation starts still run.
    */
   private final Animator.AnimatorListener animatorListener;
   private Function0<Unit> onAnimationStart;

   /**
    * Defaults are assigned before readAttributes, so any attribute left unset keeps its default.
    */
   public RotateSelfImageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      this.defaultDuration = 2400;
      this.defaultRepeatCount = -1;
      this.duration = this.defaultDuration;
      this.repeatCount = this.defaultRepeatCount;
      this.autoRotate = true;
      this.random = new Random();
      this.animatorListener = (Animator.AnimatorListener)(new Animator.AnimatorListener() {
         public void onAnimationCancel(Animator animation) {
         }

         public void onAnimationEnd(Animator animation) {
            Function0<Unit> callback = RotateSelfImageView.this.getOnAnimationEnd();
            if (callback != null) {
               callback.invoke();
            }

         }

         public void onAnimationRepeat(Animator animation) {
            Function0<Unit> callback = RotateSelfImageView.this.getOnAnimationRepeat();
            if (callback != null) {
               callback.invoke();
            }

         }

         public void onAnimationStart(Animator animation) {
            Function0<Unit> callback = RotateSelfImageView.this.getOnAnimationStart();
            if (callback != null) {
               callback.invoke();
            }

         }
      });
      this.readAttributes(attrs);
   }

   /**
    * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; the
    * one-argument constructor passes 6 and the two-argument one passes 4.
    */
   public RotateSelfImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public RotateSelfImageView(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public RotateSelfImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   /**
    * Cancels any previous animator before building a new one; cancelling a running animator also
    * fires its end event, so onAnimationEnd runs when a rotation is restarted.
    */
   private final void animateRotation(View target, Interpolator interpolator, long startDelay) {
      if (target != null) {
         target.clearAnimation();
         ObjectAnimator previous = this.rotateAnimator;
         if (previous != null) {
            previous.cancel();
         }

         // Turns from 0 to 359 degrees; with restart mode each cycle jumps back to 0, and 360
         // would draw the same angle as 0.
         ObjectAnimator created = ObjectAnimator.ofFloat(target, View.ROTATION, new float[]{0.0F, 359.0F});
         this.rotateAnimator = created;
         if (created != null) {
            created.setInterpolator((TimeInterpolator)interpolator);
         }

         ObjectAnimator animator = this.rotateAnimator;
         if (animator != null) {
            animator.setDuration((long)this.duration);
         }

         animator = this.rotateAnimator;
         if (animator != null) {
            animator.setRepeatCount(this.repeatCount);
         }

         animator = this.rotateAnimator;
         if (animator != null) {
            animator.setRepeatMode(1);
         }

         animator = this.rotateAnimator;
         if (animator != null) {
            animator.addListener(this.animatorListener);
         }

         animator = this.rotateAnimator;
         if (animator != null) {
            animator.setStartDelay(startDelay);
         }

         animator = this.rotateAnimator;
         if (animator != null) {
            animator.start();
         }

      }
   }

   /**
    * Styleable index 1 is duration, 2 is repeat count and 0 is autoRotate; null attrs keep every
    * default.
    */
   private final void readAttributes(AttributeSet attrs) {
      if (attrs != null) {
         TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.RotateSelfImageView);
         this.duration = array.getInteger(1, this.defaultDuration);
         this.repeatCount = array.getInteger(2, this.defaultRepeatCount);
         this.autoRotate = array.getBoolean(0, true);
         array.recycle();
      }

   }

   /**
    * Bit 1 of mask replaces the interpolator with a new LinearInterpolator, giving constant speed.
    */
   public static void startRotation$default(RotateSelfImageView view, Interpolator interpolator, int mask, Object unused) {
      if ((mask & 1) != 0) {
         interpolator = (Interpolator)(new LinearInterpolator());
      }

      view.startRotation(interpolator);
   }

   public final Function0<Unit> getOnAnimationEnd() {
      return this.onAnimationEnd;
   }

   public final Function0<Unit> getOnAnimationRepeat() {
      return this.onAnimationRepeat;
   }

   public final Function0<Unit> getOnAnimationStart() {
      return this.onAnimationStart;
   }

   /**
    * Each attach with autoRotate builds a fresh animator, so the turn starts again from 0 degrees.
    */
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.autoRotate) {
         startRotation$default(this, (Interpolator)null, 1, (Object)null);
      } else if (this.rotateAnimator != null) {
         // Goes on with a rotation paused at detach; does nothing for one not paused.
         this.rotateAnimator.resume();
      }

   }

   /**
    * autoRotate views stop here. A rotation started by hand on a view without autoRotate is
    * paused, so the animator no longer runs or holds the view until the view is attached again.
    */
   protected void onDetachedFromWindow() {
      if (this.autoRotate) {
         this.stopRotation();
      } else if (this.rotateAnimator != null) {
         this.rotateAnimator.pause();
      }

      super.onDetachedFromWindow();
   }

   public final void setOnAnimationEnd(Function0<Unit> callback) {
      this.onAnimationEnd = callback;
   }

   public final void setOnAnimationRepeat(Function0<Unit> callback) {
      this.onAnimationRepeat = callback;
   }

   public final void setOnAnimationStart(Function0<Unit> callback) {
      this.onAnimationStart = callback;
   }

   /**
    * Keeps the animator reference, so a later onAttachedToWindow on a view without autoRotate can
    * still call resume on it.
    */
   public final void stopRotation() {
      this.clearAnimation();
      ObjectAnimator animator = this.rotateAnimator;
      if (animator != null) {
         animator.cancel();
      }

   }

   /**
    * Starts with no delay; it works whether or not autoRotate is set.
    */
   public final void startRotation(Interpolator interpolator) {
      Intrinsics.checkNotNullParameter(interpolator, "interpolator");
      animateRotation(this, interpolator, 0L);
   }
}
