/*
 * Makes a clickable text span that is always underlined and has no background or shadow. Each
 * click goes to the wrapped listener and then clears the TextView's highlight.
 */
package app.reward.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class UnderlineClickableSpan extends ClickableSpan {
    private final View.OnClickListener clickListener;

    public UnderlineClickableSpan(View.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    private final void clearHighlight(View widget) {
        if (widget instanceof TextView) {
            ((TextView)widget).setHighlightColor(0);
        }

    }

    @Override
    public void onClick(View widget) {
        // The listener runs first; setting the highlight color to 0 (transparent) then removes the
        // pressed tint that a TextView draws on a clicked span.
        this.clickListener.onClick(widget);
        this.clearHighlight(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        // A bgColor of 0 is transparent, so the span never paints a background behind its text.
        ds.bgColor = 0;
        ds.clearShadowLayer();
    }
}
