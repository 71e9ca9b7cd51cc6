package app.shared.core.util;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

/**
 * The RollingTextView strategy for a scroll type: every character rolls the same way.
 */
public final class CharStrategyFactory {
    private CharStrategyFactory() {
    }

    public static CharOrderStrategy create(ScrollType type) {
        return Strategy.SameDirectionAnimation(Direction.SCROLL_UP);
    }
}
