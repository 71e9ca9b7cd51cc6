/*
 * Hides a target view by sliding it sideways while the user drags vertically, and slides it back
 * two seconds after the finger lifts. onTouchEvent must receive the host's touch events. It
 * updates isShown, lastTouchY and lastTouchTime, and calls slideOut directly or slideIn later
 * through restoreRunnable on a main-looper handler. Subclasses supply the slide distance.
 * targetViews only have their clickability toggled, and the listener hears each transition.
 */
package app.reward.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.List;

public abstract class SlideHelper {

  private View targetView;

  /**
   * Extra views that are made non-clickable while hidden; they are not animated.
   */
  private List<? extends View> targetViews;

  private Listener listener;

  private final Handler handler;

  private long lastTouchTime;

  private float lastTouchY;

  private boolean enabled;

  /**
   * True while the target is in place; starts true.
   */
  private boolean isShown;

  private final Runnable restoreRunnable;

  public final void onTouchEvent(MotionEvent event) {
    if (!enabled) {
      return;
    }
    Integer action;
    if (event != null) {
      action = event.getAction();
    } else {
      action = null;
    }

    // Only DOWN, MOVE and UP are handled; any other action, or a null event, returns without
    // touching lastTouchY.
    if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
      if (action == null || action.intValue() != MotionEvent.ACTION_MOVE) {
        // UP matters only while the view is hidden; an UP while it is shown schedules nothing.
        if (action == null || action.intValue() != MotionEvent.ACTION_UP || this.isShown) {
          return;
        }
        // Slide back in a while after the finger is lifted
        this.lastTouchTime = SystemClock.elapsedRealtime();
        // lastTouchTime records this UP so that a quick following DOWN can cancel the pending
        // restore.
        this.handler.postDelayed(this.restoreRunnable, 2000L);
        return;
      }
      // Example: with lastTouchY at 100, a MOVE to 115 gives 15 > 10, so the view slides out;
      // isShown is then false, so later moves do not repeat it.
      if (Math.abs(this.lastTouchY - event.getY()) > 10 && this.isShown) {
        this.slideOut(this.getSlideDistance());
      }
    } else if (SystemClock.elapsedRealtime() - this.lastTouchTime < 1000L) {
      this.handler.removeCallbacks(this.restoreRunnable);
    }

    // Only DOWN and MOVE reach this line, so each move is measured against the previous DOWN or
    // MOVE position.
    this.lastTouchY = event.getY();
  }

  public abstract float getSlideDistance();

  public static final void restoreSlide(SlideHelper helper, float slideDistance) {
    helper.slideIn(slideDistance);
  }

  private final void slideIn(float slideDistance) {
    this.isShown = true;
    View view = this.targetView;
    if (view != null) {
      view.setClickable(true);
    }

    List<? extends View> views = this.targetViews;
    if (views != null) {
      for (View item : views) {
        if (item != null) {
          item.setClickable(true);
        }
      }
    }

    // Moves along X from slideDistance back to 0 while fading from half to full opacity over 300
    // ms; fillAfter keeps the end state.
    TranslateAnimation translate = new TranslateAnimation(slideDistance, 0.0F, 0.0F, 0.0F);
    translate.setDuration(300L);
    AlphaAnimation alpha = new AlphaAnimation(0.5F, 1.0F);
    alpha.setDuration(300L);
    AnimationSet animationSet = new AnimationSet(true);
    animationSet.setFillAfter(true);
    animationSet.addAnimation(translate);
    animationSet.addAnimation(alpha);
    View animatedView = this.targetView;
    if (animatedView != null) {
      animatedView.startAnimation(animationSet);
    }

    Listener slideListener = this.listener;
    if (slideListener != null) {
      // The listener is told when the animation starts, not when it ends.
      slideListener.onSlideIn();
    }

  }

  private final void slideOut(float slideDistance) {
    this.isShown = false;
    View view = this.targetView;
    if (view != null) {
      view.setClickable(false);
    }

    List<? extends View> views = this.targetViews;
    if (views != null) {
      for (View item : views) {
        if (item != null) {
          item.setClickable(false);
        }
      }
    }

    // Mirror of slideIn: the view ends offset by slideDistance at half opacity and stays there,
    // and the views were marked non-clickable before it starts.
    TranslateAnimation translate = new TranslateAnimation(0.0F, slideDistance, 0.0F, 0.0F);
    translate.setDuration(300L);
    AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.5F);
    alpha.setDuration(300L);
    AnimationSet animationSet = new AnimationSet(true);
    animationSet.setFillAfter(true);
    animationSet.addAnimation(translate);
    animationSet.addAnimation(alpha);
    View animatedView = this.targetView;
    if (animatedView != null) {
      animatedView.startAnimation(animationSet);
    }

    Listener slideListener = this.listener;
    if (slideListener != null) {
      slideListener.onSlideOut();
    }

  }

  public final void resetTargetView() {
    this.targetView = null;
  }

  public final void setTargetView(View view) {
    this.targetView = view;
  }

  public final void setTargetViews(List<? extends View> views) {
    this.targetViews = views;
  }

  public SlideHelper() {
    this.handler = new Handler(Looper.getMainLooper());
    this.isShown = true;
    this.restoreRunnable = new Runnable() {
      @Override
      public final void run() {
        SlideHelper helper = SlideHelper.this;
        // getSlideDistance is read when the runnable runs, so the distance is current at restore
        // time.
        restoreSlide(helper, helper.getSlideDistance());
      }
    };
    this.enabled = true;
  }

  public interface Listener {
    void onSlideOut();

    void onSlideIn();
  }

}
