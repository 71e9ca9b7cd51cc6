package app.reward.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs, each themed by the style it passes.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
