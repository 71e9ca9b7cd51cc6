/*
 * Shows a full-screen, non-cancelable result dialog whose title reports a bean count, with the
 * count highlighted in color. Callers set the count and the two listeners before the first show,
 * because onCreate reads beanCount once, when it builds the title. The action button only forwards
 * to confirmListener and leaves the dialog open. The close button dismisses the dialog first and
 * then calls closeListener. Both buttons go through the anti-shake click helper, and each listener
 * is read at click time, so a later setter call still takes effect.
 */
package app.reward.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenririx.android.zhuiguang.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoldBeanResultDialog extends BaseDialog {
    private Function0<Unit> closeListener;
    private Function0<Unit> confirmListener;
    private int beanCount;

    public GoldBeanResultDialog(Context context) {
        super(context, R.style.ZGDialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not dismiss the dialog; only the close button
        // dismisses it here, unless the confirm listener does so itself.
        setCancelable(false);
        setContentView(R.layout.dialog_zhuiguang_gold_bean_result);
        Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            window.setLayout(-1, -1);
        }
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("恭喜获得");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffed36"));
            // The start index is taken before the count is appended so that the color span covers
            // only the count text; for example, with beanCount 12 the prefix is 4 characters and
            // the span covers 4 to 10.
            int start = builder.length();
            builder.append(this.beanCount + "个提现豆");
            // 17 is SPAN_INCLUSIVE_EXCLUSIVE, so the "!" appended next falls outside the colored
            // range.
            builder.setSpan(span, start, builder.length(), 17);
            builder.append("!");
            tvTitle.setText(new SpannedString(builder));
        }
        TextView actionButton = (TextView) findViewById(R.id.btn_action);
        if (actionButton != null) {
            final class ConfirmClickListener extends Lambda implements Function1 {
                ConfirmClickListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object view) {
                    invoke((View) view);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    Function0<Unit> confirmListener = GoldBeanResultDialog.this.getConfirmListener();
                    if (confirmListener != null) {
                        confirmListener.invoke();
                    }
                }
            }
            // The default-argument form of the helper is used, leaving the click interval to its
            // default.
            ViewAntiShakeKt.setOnAntiShakeClickListener$default(actionButton, 0L, new ConfirmClickListener(), 1, null);
        }
        ImageView closeButton = (ImageView) findViewById(R.id.iv_close);
        if (closeButton != null) {
            final class CloseClickListener extends Lambda implements Function1 {
                CloseClickListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object view) {
                    invoke((View) view);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Dismissing before the callback means closeListener runs with the dialog
                    // already closing.
                    GoldBeanResultDialog.this.dismiss();
                    Function0<Unit> closeListener = GoldBeanResultDialog.this.getCloseListener();
                    if (closeListener != null) {
                        closeListener.invoke();
                    }
                }
            }
            ViewAntiShakeKt.setOnAntiShakeClickListener$default(closeButton, 0L, new CloseClickListener(), 1, null);
        }
    }

    public final Function0<Unit> getConfirmListener() {
        return this.confirmListener;
    }

    public final void setConfirmListener(Function0<Unit> listener) {
        this.confirmListener = listener;
    }

    public final Function0<Unit> getCloseListener() {
        return this.closeListener;
    }

    /**
     * This only takes effect if it is called before onCreate builds the title; later changes are
     * not shown.
     */
    public final void setBeanCount(int beanCount) {
        this.beanCount = beanCount;
    }

    public final void setCloseListener(Function0<Unit> listener) {
        this.closeListener = listener;
    }
}
