package app.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.fenririx.android.zhuiguang.R;

/**
 * Base of the app's dialogs, each themed by the style it passes.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * onCreate runs on the first show only, so a close reveal that onStop dropped is posted again
     * on the given handler, 2 s on, while the close icon is still hidden.
     */
    protected final void revealCloseAgain(Handler handler) {
        ImageView closeIcon = findViewById(R.id.iv_close);
        if (closeIcon != null && closeIcon.getVisibility() != View.VISIBLE) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> ViewVisibility.setVisible(closeIcon, true), 2000L);
        }
    }
}
