/*
 * Holds splash and widget-guide flags. The two widget-guide booleans are read from and written to
 * the key-value store named splash, so they persist. The splash times and widgetGuideShown live
 * only in static fields for the life of the process.
 */
package app.reward.dialog;

public final class GuidePrefs {
    public static final GuidePrefs INSTANCE = new GuidePrefs();
    private static final KeyValueStore prefs = KeyValueStore.Companion.getStore("splash");

    /**
     * These statics are never written to prefs, so they start at zero or false in each new
     * process.
     */
    private static long lastSplashTime;
    private static boolean widgetGuideShown;
    private static long splashTime;
    private static boolean widgetGuideEnabled;

    private GuidePrefs() {
    }

    public final boolean getCanShowWidgetGuide() {
        // Reads a key distinct from has_shown_widget_guide; it defaults to false.
        return prefs.getBoolean("can_shown_widget_guide", false);
    }

    public final void setHasShownWidgetGuide(boolean shown) {
        prefs.putBoolean("has_shown_widget_guide", shown);
    }

    public final boolean getHasShownWidgetGuide() {
        return prefs.getBoolean("has_shown_widget_guide", false);
    }

    public final long getSplashTime() {
        return splashTime;
    }

    public final void setSplashTime(long time) {
        splashTime = time;
    }

    public final long getLastSplashTime() {
        return lastSplashTime;
    }

    public final void setLastSplashTime(long time) {
        lastSplashTime = time;
    }

    public final void setWidgetGuideShown(boolean shown) {
        widgetGuideShown = shown;
    }

    public final void setCanShowWidgetGuide(boolean enabled) {
        prefs.putBoolean("can_shown_widget_guide", enabled);
    }
}
