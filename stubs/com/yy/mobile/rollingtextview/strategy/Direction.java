// Stand-in for RollingTextView (com.yy.mobile.rollingtextview). The library is published on JitPack
// and as io.github.yvescheung:RollingText, neither of which the registry here serves.
package com.yy.mobile.rollingtextview.strategy;

/**
 * Rolling direction. The app only uses SCROLL_UP.
 */
public enum Direction {
    SCROLL_UP
}
