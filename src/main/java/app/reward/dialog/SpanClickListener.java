package app.reward.dialog;

import android.view.View;
import kotlin.jvm.functions.Function0;

/* Description: This class is used to handle click events on the text.
 * It invokes the provided callback when the text is clicked.
 * <p>
 * The callback is typically used to trigger an action when the text is clicked.
 * 该类用于处理文本的点击事件，并在点击时调用提供的回调函数。
 * <p>
 * 该回调函数通常用于在文本被点击时触发某个动作。
 */
/*package*/ final class SpanClickListener implements View.OnClickListener {
    /**
     * With a null callback a click does nothing instead of failing. Otherwise the callback runs on
     * every click.
     */
    final Function0 callback;

    /*package*/ SpanClickListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (callback != null) {
            callback.invoke();
        }
    }
}
