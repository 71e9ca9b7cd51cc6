/*
 * Memoizes view lookups against the fragment's root view and empties the cache in onDestroyView.
 * This way, a recreated view hierarchy never receives views from the destroyed one.
 */
package app.reward.dialog;

import android.view.View;

import java.util.HashMap;

public abstract class ViewCacheFragment extends BaseFragment  {

    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View v = (View) viewCache.get(id);
        if (v == null) {
            View origView = getView();
            // With no root view, the method returns null and caches nothing.
            if (origView == null) return null;
            v = origView.findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
