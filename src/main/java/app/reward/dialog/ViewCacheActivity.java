/*
 * Memoizes findViewById per id in a lazily created map. A null result is stored, but because get
 * then returns null, that id is looked up again on the next call.
 */
package app.reward.dialog;

import android.view.View;

import java.util.HashMap;

public abstract class ViewCacheActivity extends BaseActivity {

    private HashMap viewCache;

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View v = (View) viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

}
