/*
 * Fragment that inflates layout ba and memoises findViewById results per id in a lazily created
 * map. The map is emptied in onDestroyView, so cached views never outlive the view hierarchy they
 * came from.
 */
package app.reward.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pig.step.health.gold.R;

import java.util.HashMap;

public final class LayoutFragment extends ViewCacheFragment {
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.ba, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int key is autoboxed to Integer, matching the key used by put below.
        View view = (View) this.viewCache.get(viewId);
        if (view != null) {
            return view;
        }
        View root = getView();
        // Before onCreateView or after onDestroyView there is no root, so null is returned and
        // nothing is cached.
        if (root == null) {
            return null;
        }
        View found = root.findViewById(viewId);
        // A missing id stores null, which reads as a cache miss, so it is looked up again on the
        // next call.
        this.viewCache.put(Integer.valueOf(viewId), found);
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
