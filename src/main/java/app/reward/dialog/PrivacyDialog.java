/*
 * Shows a privacy consent dialog whose body text carries clickable links to the user agreement and
 * the privacy policy. Its agree and disagree controls report analytics events and then run the
 * callbacks given to setCallbacks. Companion.create builds the dialog with the default decor
 * style, blocks outside-touch cancelling and shows it. onCreate then inflates the layout, wires up
 * the buttons and link spans, and reports the show together with the source string.
 */
package app.reward.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.web.CommonWebActivity;
import com.google.android.material.button.MaterialButton;
import com.pig.step.health.gold.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PrivacyDialog extends BaseDialog {
    public static final Companion companion = new Companion(null);
    private final String source;
    private Function0<Unit> agreeCallback;
    private Function0<Unit> disagreeCallback;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PrivacyDialog create(Context context, String source) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(source, "source");
            // Mask 4 marks the style argument as defaulted, so the 0 passed here is replaced by
            // R.style.k4 in the four-argument constructor.
            PrivacyDialog dialog = new PrivacyDialog(context, source, 0, 4, null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return dialog;
        }
    }

    // Optional final parameter : [style] as [dialog decor style]
    public PrivacyDialog(Context context, String source, int dialogDecorStyle) {
        super(context, dialogDecorStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
    }

    public PrivacyDialog(Context context, String source, int dialogDecorStyle, int mask, DefaultConstructorMarker marker) {
        this(context, source, (mask & 4) != 0 ? R.style.k4 : dialogDecorStyle);
    }

    /**
     * Either callback may be null, because each handler checks before invoking it. The click
     * handlers here never dismiss the dialog, so closing it is up to the callbacks.
     */
    public final void setCallbacks(Function0<Unit> agreeCallback, Function0<Unit> disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
    }

    /**
     * Loads the body string and the two link labels, then marks every place a label occurs in the
     * body; a label that is absent from the body gets no span.
     */
    private SpannableString buildAgreementText(Function0<Unit> agreementCallback,
                                       Function0<Unit> privacyCallback) {
        String text = getContext().getString(R.string.ai);
        String agreementStr = getContext().getString(R.string.b7);
        String privacyStr = getContext().getString(R.string.b5);
        SpannableString spannable = new SpannableString(text);

        Intrinsics.checkNotNullExpressionValue(agreementStr, "agreementStr");
        addClickableSpan(spannable, agreementStr, agreementCallback);

        Intrinsics.checkNotNullExpressionValue(privacyStr, "privacyStr");
        addClickableSpan(spannable, privacyStr, privacyCallback);
        return spannable;
    }

    /**
     * Scans forward and moves past each match, so every occurrence gets its own span. For example,
     * a six-character label found at 10 and 40 yields spans 10–16 and 40–46. An empty body or
     * label adds nothing, which also stops an empty label from matching forever.
     */
    private void addClickableSpan(SpannableString spannable, String label, Function0<Unit> callback) {
        int index = 0;
        if (spannable.length() != 0 && label.length() != 0) {
            while (StringsKt.indexOf(spannable, label, index, false) != -1) {
                int start = StringsKt.indexOf(spannable, label, index, false);
                int end = start + label.length();
                spannable.setSpan(
                        new UnderlineClickableSpan(new SpanClickListener(callback)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
                index = end;
            }
        }
    }

    /**
     * Pressing back runs the base class's handling, reports a quit with the sys source, then runs
     * the disagree callback.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PrivacyEventReporter.INSTANCE.reportDoubleConfirmQuit("sys");
        Function0<Unit> thunkAction = disagreeCallback;
        if (thunkAction != null) {
            thunkAction.invoke();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeats the outside-touch block so that dialogs built through the constructors, and not
        // only through create, keep it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.av);
        final MaterialButton materialButton = (MaterialButton) this.findViewById(com.calrenor.pig.treasure.money.R.id.tv_agree);
        if (materialButton != null) {
            materialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PrivacyEventReporter.INSTANCE.reportDoubleConfirmAgree();
                    PrivacyEventReporter.INSTANCE.reportPrivacySecondClick("yes");
                    // The callback is read at click time, so setCallbacks may be called either
                    // before or after onCreate.
                    Function0<Unit> thunkAction = PrivacyDialog.this.agreeCallback;
                    if (thunkAction != null) {
                        thunkAction.invoke();
                    }
                }
            });
        }
        final TextView textView = (TextView) this.findViewById(com.calrenor.pig.treasure.money.R.id.tv_no_agree);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PrivacyEventReporter.INSTANCE.reportDoubleConfirmQuit("btn");
                    PrivacyEventReporter.INSTANCE.reportPrivacySecondClick("no");
                    Function0<Unit> thunkAction = PrivacyDialog.this.disagreeCallback;
                    if (thunkAction != null) {
                        thunkAction.invoke();
                    }
                }
            });
        }
        // Both lookups return the same view. The text with its spans is set first, and
        // LinkMovementMethod then makes those spans respond to taps.
        TextView textView2 = (TextView) this.findViewById(com.calrenor.pig.treasure.money.R.id.tv_content);
        if (textView2 != null) {
            textView2.setText(buildAgreementText(new AgreementAction(), new PrivacyAction()));
        }
        TextView textView3 = (TextView) this.findViewById(com.calrenor.pig.treasure.money.R.id.tv_content);
        if (textView3 != null) {
            textView3.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Reported on every onCreate and kept separate from the second-show event that show fires.
        PrivacyEventReporter.INSTANCE.reportDoubleConfirmShow(this.source);
    }
    /**
     * Opens the user agreement page bundled in the app assets in the in-app web activity, with
     * string e5 as its title.
     */
    private final class AgreementAction extends Lambda<Unit> implements Function0<Unit> {
        AgreementAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            openAgreement();
            return Unit.INSTANCE;
        }

        public final void openAgreement() {
            String title = getContext().getString(R.string.e5);
            // Mask 8 marks the fourth argument as defaulted, so the null passed in its place is
            // not used.
            CommonWebActivity.Companion.start$default(
                    CommonWebActivity.Companion,
                    getContext(),
                    "file:///android_asset/useragreement.html",
                    title,
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Any exception thrown while showing is printed and swallowed, and the second-show event is
     * reported only when the base show returns normally.
     */
    @Override
    public void show() {
        try {
            super.show();
            PrivacyEventReporter.INSTANCE.reportPrivacySecondShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the privacy policy at the URL that PrivacyPolicyManager supplies, in the same web
     * activity, with string e4 as its title.
     */
    private final class PrivacyAction extends Lambda<Unit> implements Function0<Unit> {
        PrivacyAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            openPrivacy();
            return Unit.INSTANCE;
        }

        public final void openPrivacy() {
            String title = getContext().getString(R.string.e4);
            CommonWebActivity.Companion.start$default(
                CommonWebActivity.Companion,
                getContext(),
                PrivacyPolicyManager.INSTANCE.getPrivacyPolicyUrl(),
                title,
                null,
                8,
                null
            );
        }
    }
}
