/*
 * Resizes an activity's root content child when the soft keyboard opens or closes. It listens for
 * global layout changes and compares the window's visible height with the content frame's height.
 * attach creates the instance, which stays alive through the listener registered on the child's
 * view tree.
 */
package app.reward.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster {

    private View child;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private FrameLayout content;

    private SoftInputAdjuster(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);

        if (child != null) {
            if (child.getViewTreeObserver() != null) {
                child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustHeight();
                    }
                });
            }
        }
        contentParams = child != null ? (FrameLayout.LayoutParams) child.getLayoutParams() : null;
    }

    private void adjustHeight() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int screenHeight = content.getHeight();
            int diff = (screenHeight - visibleHeight);
            // A shrink of more than a quarter of the frame counts as the keyboard showing. With a
            // 2000-pixel frame and 1200 visible, diff is 800, which is above 500, so the child is
            // set to 1200. A 300-pixel gap counts as no keyboard, and the full 2000 is restored.
            if (diff > (screenHeight / 4)) {
                // 键盘弹出
                contentParams.height = screenHeight - diff;
            } else {
                // 键盘收起
                contentParams.height = screenHeight;
            }
            child.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public static void attach(Activity activity) {
        new SoftInputAdjuster(activity);
    }
}
