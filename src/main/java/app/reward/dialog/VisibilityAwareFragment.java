/*
 * Base fragment that turns resume, pause and show/hide changes into visibility hooks. onResume and
 * onPause act only while the fragment is not hidden, and onHiddenChanged covers show/hide changes.
 * Becoming visible goes through ensureLoaded, which runs onLazyLoad once per instance and sets
 * loaded; becoming hidden clears loaded. Views found by id are cached until the view is destroyed.
 */
package app.reward.dialog;

import android.view.View;

import java.util.HashMap;

public abstract class VisibilityAwareFragment extends ViewCacheFragment {
    /**
     * This flag is never set back to true, so onLazyLoad runs at most once per instance, even when
     * the view is recreated.
     */
    private boolean firstLoad = true;
    private boolean loaded;
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing passes false, so subclasses can tell an unhide from a resume, which passes true.
        if (!hidden) {
            onVisibilityChanged(false);
        } else {
            onHidden(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While hidden, onHiddenChanged has already reported the change, so pausing adds no second
        // onHidden.
        if (!isHidden()) {
            onHidden(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisibilityChanged(true);
        }
    }

    /**
     * Overrides must call super, or ensureLoaded and the one-time lazy load never run.
     */
    protected void onVisibilityChanged(boolean resumed) {
        ensureLoaded();
    }

    protected void ensureLoaded() {
        if (this.firstLoad) {
            onLazyLoad();
            // The flag is cleared only after onLazyLoad returns, so if it throws, the next
            // visibility change tries again.
            this.firstLoad = false;
        }
        this.loaded = true;
    }

    protected void onLazyLoad() {
    }

    protected void onHidden(boolean paused) {
        resetLoaded();
    }

    protected void resetLoaded() {
        this.loaded = false;
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(viewId);
        // A null result is stored too, but get treats it as a miss, so the lookup repeats next
        // time.
        this.viewCache.put(viewId, found);
        return found;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
            return;
        }
    }
}
