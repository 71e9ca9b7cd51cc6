/*
 * Routes touches on a TextView to the ClickableSpan under the finger. A press or release is mapped
 * to a character offset in the text layout, and the first span at that offset is clicked on
 * release. Other touches go to the base movement method. A single shared instance is created
 * lazily.
 */
package app.reward.dialog;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A movement method that behaves like [LinkMovementMethod] for clicks on ClickableSpans.
 */
public class ClickableMovementMethod extends BaseMovementMethod {

    private ClickableMovementMethod() {
        // Private constructor to enforce singleton
    }
    // Singleton instance
    private static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            synchronized (ClickableMovementMethod.class) {
                if (instance == null) {
                    instance = new ClickableMovementMethod();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves the touch from view coordinates into layout coordinates by removing padding
            // and adding scroll, so text that has been scrolled up by 40 px is hit at y + 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Find a ClickableSpan at this position
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            // Both the press and the release are consumed when they land on a span, but only the
            // release runs onClick.
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Perform the click
                    links[0].onClick(widget);
                }
                return true;
            }
        }

        // Fallback to the default behavior if not a ClickableSpan
        return super.onTouchEvent(widget, buffer, event);
    }
}
