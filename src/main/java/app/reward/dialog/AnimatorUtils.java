/*
 * Adds a silent filler animator to a list so that an AnimatorSet playing them together runs for
 * the longest child's start delay plus duration.
 */
package app.reward.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public class AnimatorUtils {
    /**
     * 合并播放多个动画，同时补充动画执行期间的时间以确保总动画时长一致。
     * 此方法通过计算所有动画的最大总时长（包括启动延迟），并添加一个空的 ValueAnimator
     * 来填补时间差，从而确保所有动画在相同的总时长内执行。
     *
     * @param animatorSet 要设置播放动画的 AnimatorSet 对象。
     * @param animators   动画列表，其中包含待播放的动画元素。
     */
    public static void playTogetherWithPadding(AnimatorSet animatorSet, List<Animator> animators) {
        long maxDuration = 0L;
        int size = animators.size();

        // 计算所有动画的最大总时长（包括启动延迟）
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            // For example, children with 100 ms delay + 300 ms duration and 0 ms delay + 500 ms
            // duration give a 500 ms filler.
            maxDuration = Math.max(maxDuration, animator.getStartDelay() + animator.getDuration());
        }

        // 创建一个空的 ValueAnimator，用于填补时间差
        ValueAnimator delayAnimator = ValueAnimator.ofInt(0, 0);
        delayAnimator.setDuration(maxDuration);
        // Inserting at index 0 changes the caller's list, so the list passed in must accept add.
        animators.add(0, delayAnimator);

        // 播放所有动画
        animatorSet.playTogether(animators);
    }
}
