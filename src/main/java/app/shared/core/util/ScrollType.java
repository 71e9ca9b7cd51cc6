package app.shared.core.util;

/**
 * Which way the characters of a rolling text scroll.
 */
public enum ScrollType {
    SCROLL_UP
}
