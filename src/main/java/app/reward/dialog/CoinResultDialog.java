/*
 * Shows a full-screen dialog announcing a coin reward, with the coin amount highlighted in the
 * title and one action button. The title is built once in onCreate, so setCoinCount must be called
 * before the dialog is first shown. The action callback, by contrast, is looked up at tap time, so
 * it can be set or replaced at any point. The button does not close the dialog itself; closing is
 * left to the callback or the caller.
 */
package app.reward.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import com.fenririx.android.zhuiguang.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CoinResultDialog extends BaseDialog {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog, so something must call dismiss
        // explicitly.
        setCancelable(false);
        setContentView(R.layout.dialog_zhuiguang_coin_result);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        TextView title = findViewById(R.id.tv_title);
        if (title != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("恭喜获得");
            int color = Color.parseColor("#ffdf1e");
            // The span starts after the prefix, so only the amount and unit are colored. For
            // example, coinCount 50 gives "恭喜获得50金币" with the span covering characters 4 to 8.
            int start = builder.length();
            builder.append(coinCount + "金币");
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setText(new SpannedString(builder));
        }
        final TextView actionButton = findViewById(R.id.btn_action);
        if (actionButton != null) {
            ViewAntiShakeKt.setOnAntiShakeClickListener$default(actionButton, 0L, new Function1<View, Unit>() {
                @Override
                public final Unit invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // A null callback makes the tap do nothing beyond returning.
                    Function0<Unit> callback = getActionCallback();
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            }, 1, null);
        }
    }

    /**
     * Read only in onCreate, and 0 if never set.
     */
    private int coinCount;
    private Function0<Unit> actionCallback;

    public CoinResultDialog(Context context) {
        super(context, R.style.ZGDialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final Function0<Unit> getActionCallback() {
        return actionCallback;
    }

    public final void setActionCallback(Function0<Unit> actionCallback) {
        this.actionCallback = actionCallback;
    }

    public final void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
