package app.reward.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog that holds the mail-client chooser.
 */
public final class ChooserDialog extends Dialog {
    public ChooserDialog(Context context) {
        super(context);
    }
}
