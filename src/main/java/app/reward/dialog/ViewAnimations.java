/*
 * Starts two kinds of looping view animation. The breathe animation scales X and Y together
 * through the given values and restarts after each end with a repeat delay. It is kept in a view
 * tag so that a new call stops the previous one. It runs while the view is attached and is
 * cancelled on detach. The $default variant fills in the parameters flagged in a bit mask, and the
 * rotate animation spins a view without end.
 */
package app.reward.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.View.OnAttachStateChangeListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.fenririx.android.uicomponents.R;

import java.util.Arrays;

// 视图的呼吸缩放动画与旋转动画
public final class ViewAnimations {
   public static final Animator startBreatheAnim(View view, float[] animValues,
                                                 long startDelay, long duration, long repeatDelay) {
      Object tag = view.getTag(R.id.view_breathe_anim);
      Animator preAnim = tag instanceof Animator ? (Animator) tag : null;
      // Listeners are removed first so that end() below does not fire the old onAnimationEnd and
      // restart the previous loop.
      if (preAnim != null) {
         preAnim.removeAllListeners();
      }

      if (preAnim != null) {
         preAnim.end();
      }

      if (preAnim != null) {
         preAnim.cancel();
      }

      // Both axes use the same keyframes, so the view keeps its aspect ratio. For example, 1, 0.8,
      // 1 shrinks it to 80% and back.
      final ObjectAnimator breatheAnimator = ObjectAnimator.ofPropertyValuesHolder(
              view, new PropertyValuesHolder[]{
              PropertyValuesHolder.ofFloat(View.SCALE_X,
                      Arrays.copyOf(animValues, animValues.length)),
              PropertyValuesHolder.ofFloat(View.SCALE_Y,
                      Arrays.copyOf(animValues, animValues.length))});
      breatheAnimator.setStartDelay(startDelay);
      breatheAnimator.setDuration(duration);
      Animator animator = breatheAnimator;
      animator.addListener(new Animator.AnimatorListener() {
         public void onAnimationStart(Animator animator) {
         }

         // 每轮结束后按间隔重新开始
         public void onAnimationEnd(Animator animator) {
            // From the second cycle on, the pause before each cycle is repeatDelay instead of
            // startDelay. With the defaults that means a 400 ms wait, then 800 ms of scaling, then
            // 3000 ms pauses between cycles.
            breatheAnimator.setStartDelay(repeatDelay);
            breatheAnimator.start();
         }

         public void onAnimationCancel(Animator animator) {
         }

         public void onAnimationRepeat(Animator animator) {
         }
      });
      // A view that is not yet attached is started later by the attach listener below.
      if (view.isAttachedToWindow()) {
         breatheAnimator.start();
      }

      view.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
         public void onViewAttachedToWindow(View v) {
            // The isStarted check avoids a second start when the animator was already started
            // above.
            if (!breatheAnimator.isStarted()) {
               breatheAnimator.start();
            }

         }

         public void onViewDetachedFromWindow(View v) {
            // Removing the end listener before cancel stops the cancellation from ending in a
            // restart. The listener also removes itself, so reattaching the view does not restart
            // this animator.
            breatheAnimator.removeAllListeners();
            breatheAnimator.cancel();
            view.removeOnAttachStateChangeListener(this);
         }
      });
      view.setTag(R.id.view_breathe_anim, breatheAnimator);
      return animator;
   }

   // mask 中置位的参数使用默认值
   public static Animator startBreatheAnim$default(View view, float[] animValues, long startDelay, long duration,
                                           long repeatDelay, int mask, Object unused) {
      // Bit 1 selects animValues, 2 startDelay, 4 duration and 8 repeatDelay. For example, mask 6
      // replaces only startDelay and duration with their defaults.
      if ((mask & 1) != 0) {
         animValues = new float[]{1.0F, 0.8F, 1.0F};
      }

      if ((mask & 2) != 0) {
         startDelay = 400L;
      }

      if ((mask & 4) != 0) {
         duration = 800L;
      }

      if ((mask & 8) != 0) {
         repeatDelay = 3000L;
      }

      return startBreatheAnim(view, animValues, startDelay, duration, repeatDelay);
   }

   public static final void startRotateAnimation(View view, long duration) {
      // Pivots relative to the view itself, so 0.5 spins it around its centre, and the repeat
      // count spins it forever.
      RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      animation.setDuration(duration);
      animation.setRepeatCount(Animation.INFINITE);
      view.startAnimation(animation);
   }
}
