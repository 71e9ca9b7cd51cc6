package app.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Plain dialog that holds the mail-client chooser.
 */
public final class ChooserDialog extends Dialog {
    public ChooserDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // As wide as the screen, so that the four-column grid shows each app's name.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
