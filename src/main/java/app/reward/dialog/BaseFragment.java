package app.reward.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Subclasses that cache view lookups override the two lookup members.
 */
public class BaseFragment extends Fragment {
    public View findCachedViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public void clearFindViewByIdCache() {
    }
}
