/*
 * Reward popup whose title joins two string resources, with the second one coloured. Pressing its
 * confirm button dismisses the dialog and then runs an optional callback. Callers are expected to
 * go through Companion.show, which sets the callback, turns off cancel-on-outside-touch and shows
 * the dialog. The view binding is inflated in onCreate, and each later access checks that it has
 * been set.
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
import android.widget.TextView;

import com.pig.step.health.gold.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewUserAwardDialog extends BaseDialog {
    public static final Companion Companion = new Companion(null);
    private CashPopupBinding binding;
    /**
     * Null until Companion.show assigns it. The click handler checks for null, so a dialog built
     * directly still dismisses cleanly.
     */
    private Function0<Unit> onOk;

    public NewUserAwardDialog(Context context) {
        super(context, com.pig.step.health.gold.R.style.f9);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Static accessors let the click listener and the companion read and write the private
     * callback field.
     */
    public static final Function0 access$getOnOk$p(NewUserAwardDialog rewardDialog) {
        return rewardDialog.onOk;
    }

    public static final void access$setOnOk$p(NewUserAwardDialog rewardDialog, Function0 onOk) {
        rewardDialog.onOk = onOk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CashPopupBinding viewBinding = CashPopupBinding.inflate(getLayoutInflater());
        Intrinsics.checkExpressionValueIsNotNull(viewBinding, "DialogNewUserAwardPigBin\u2026g.inflate(layoutInflater)");
        this.binding = viewBinding;
        // Every binding access throws if the binding has not been assigned, so the binding must be
        // set before any view is touched.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        setContentView(viewBinding.getRoot());
        CashPopupBinding buttonBinding = this.binding;
        if (buttonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        buttonBinding.sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog is dismissed first, so the callback runs after it is gone. A new
                // dialog opened by the callback does not stack on this one.
                NewUserAwardDialog.this.dismiss();
                Function0 onOk = NewUserAwardDialog.access$getOnOk$p(NewUserAwardDialog.this);
                if (onOk != null) {
                    onOk.invoke();
                }
            }
        });
        CashPopupBinding titleBinding = this.binding;
        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        TextView textView = titleBinding.titleText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "viewBinding.titleText");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getContext().getString(R.string.bs));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffcd4f"));
        // The length is recorded before the highlight is appended, so the span covers exactly the
        // appended text. For a 10-character prefix and a 4-character highlight, the colour covers
        // indices 10 to 14.
        int length = spannableStringBuilder.length();

        String highlight = getContext().getString(R.string.bt);

        spannableStringBuilder.append(highlight);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour and
        // text inserted at its end does not.
        spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The builder is frozen into an immutable SpannedString before it is handed to the
        // TextView.
        textView.setText(new SpannedString(spannableStringBuilder));
    }

    public static final class Companion {
        private Companion() {
        }

        public final NewUserAwardDialog show(Context context, Function0<Unit> onOk) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(onOk, "onOk");
            NewUserAwardDialog rewardDialog = new NewUserAwardDialog(context);
            NewUserAwardDialog.access$setOnOk$p(rewardDialog, onOk);
            // Only touches outside the dialog are blocked here. Closing still goes through the
            // confirm button or other cancel paths.
            rewardDialog.setCanceledOnTouchOutside(false);
            rewardDialog.show();
            return rewardDialog;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
