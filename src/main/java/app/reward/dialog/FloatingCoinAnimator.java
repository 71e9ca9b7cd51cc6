/*
 * Makes a view bob up and down forever by animating its translationY. Each instance holds at most
 * one ObjectAnimator, and start cancels the previous one before creating a new one. setJumpHeight
 * and setDuration affect only the next start call, because start reads them once. start$default
 * fills in a linear interpolator and a random delay when the mask bits ask for them.
 */
package app.reward.dialog;

import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public final class FloatingCoinAnimator {
    /**
     * Holds the current animation so cancel and the next start can stop it; null when nothing is
     * running.
     */
    private ObjectAnimator animator;
    private final Random random = new Random();
    private long duration = 3000L;
    private float jumpHeight = 15.0F;

    // Bit 2 of the mask selects the default interpolator, bit 4 a random start delay.
    public static void start$default(FloatingCoinAnimator coinAnimator, View view, Interpolator interpolator, long startDelay, int mask, Object marker) {
        if ((mask & 2) != 0) {
            interpolator = new LinearInterpolator();
        }

        if ((mask & 4) != 0) {
            // nextInt(20) gives 0 to 19, so the delay is 0 to 3800 ms in steps of 200 ms, which
            // lets several coins start out of step.
            startDelay = (long)(coinAnimator.random.nextInt(20) * 200);
        }

        coinAnimator.start(view, interpolator, startDelay);
    }

    /**
     * Stops the running animation and drops it; calling this with nothing running does nothing.
     */
    public final void cancel() {
        ObjectAnimator current = this.animator;
        if (current != null) {
            current.cancel();
        }

        this.animator = null;
    }

    public final void setJumpHeight(float jumpHeight) {
        this.jumpHeight = jumpHeight;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void start(View view, Interpolator interpolator, long startDelay) {
        ObjectAnimator current = this.animator;
        // Cancelling first stops two animators from fighting over the same translationY.
        if (current != null) {
            current.cancel();
        }

        Property property = View.TRANSLATION_Y;
        float height = this.jumpHeight;
        // The keyframes 0, h, 0, -h, 0 begin and end at rest, so every loop joins smoothly. With a
        // height of 15, the view moves 15 px down, back, 15 px up and back again.
        current = ObjectAnimator.ofFloat(view, property, new float[]{0.0F, height, 0.0F, -height, 0.0F});
        this.animator = current;
        if (current != null) {
            current.setInterpolator(interpolator);
        }

        ObjectAnimator configured = this.animator;
        if (configured != null) {
            configured.setDuration(this.duration);
        }

        configured = this.animator;
        if (configured != null) {
            // A repeat count of -1 is ValueAnimator.INFINITE.
            configured.setRepeatCount(-1);
        }

        configured = this.animator;
        if (configured != null) {
            // A repeat mode of 1 is ValueAnimator.RESTART, so each cycle replays from the first
            // keyframe.
            configured.setRepeatMode(1);
        }

        configured = this.animator;
        if (configured != null) {
            configured.setStartDelay(startDelay);
        }

        configured = this.animator;
        if (configured != null) {
            configured.start();
        }

    }
}
