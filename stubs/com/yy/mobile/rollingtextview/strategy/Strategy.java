// Stand-in for RollingTextView (com.yy.mobile.rollingtextview). The library is published on JitPack
// and as io.github.yvescheung:RollingText, neither of which the registry here serves.
package com.yy.mobile.rollingtextview.strategy;

/**
 * Factory of the strategies the app asks for.
 */
public final class Strategy {

    private Strategy() {
    }

    /**
     * Every character rolls in the given direction.
     */
    public static CharOrderStrategy SameDirectionAnimation(Direction direction) {
        return new SameDirection(direction);
    }

    private static final class SameDirection implements CharOrderStrategy {
        final Direction direction;

        SameDirection(Direction direction) {
            this.direction = direction;
        }
    }
}
