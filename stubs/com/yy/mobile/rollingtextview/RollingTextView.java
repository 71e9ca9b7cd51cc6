// Stand-in for RollingTextView (com.yy.mobile.rollingtextview). The library is published on JitPack
// and as io.github.yvescheung:RollingText, neither of which the registry here serves.
// It is a plain TextView: setText (inherited) changes the text at once, without the rolling
// animation; the duration and strategy are kept but not used for drawing.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;

public class RollingTextView extends TextView {

    private long animationDuration = 750L;
    private CharOrderStrategy charStrategy;

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        this.charStrategy = strategy;
    }
}
