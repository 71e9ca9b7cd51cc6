// Stand-in for RollingTextView (com.yy.mobile.rollingtextview). The library is published on JitPack
// and as io.github.yvescheung:RollingText, neither of which the registry here serves.
package com.yy.mobile.rollingtextview.strategy;

/**
 * How characters roll from the old text to the new one. The stand-in view does not animate, so
 * the app needs no method on it.
 */
public interface CharOrderStrategy {
}
