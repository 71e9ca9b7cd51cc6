/*
 * Shows a placeholder fragment whose view is a single TextView with fixed text. It clears its
 * cache map when the view is destroyed.
 */
package app.reward.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public final class TaskFragment extends BaseFragment {
    private HashMap cache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(this.getContext());
        textView.setText("TaskFragment");
        return textView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the superclass tears down the view.
        this.clearCache();
    }

    /**
     * Does nothing while the cache is null.
     */
    public void clearCache() {
        HashMap current = this.cache;
        if (current != null) {
            current.clear();
        }

    }
}
