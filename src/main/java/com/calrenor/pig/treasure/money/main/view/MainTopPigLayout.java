/*
 * Shows the top pig panel: the constructor inflates layout_main_top_pig into this view, binds it
 * through GoldPigBinding, configures the scrolling money text and wires four click targets.
 * Callers then push data in through setMoneyText, which formats a long amount via MainPigManager,
 * and setContentInfo, which fills the progress bar and a styled level label. The binding is the
 * only state, set once before setupViews runs.
 */
package com.calrenor.pig.treasure.money.main.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.main.MainPigDescWebActivity;
import com.calrenor.pig.treasure.money.main.model.MainPigContentInfo;
import com.calrenor.pig.treasure.money.main.model.MainPigManager;
import com.calrenor.pig.treasure.money.widget.BorderTextView;
import com.calrenor.pig.treasure.money.widget.round.RoundButton;

import app.shared.core.util.CharStrategyFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reward.dialog.GoldPigBinding;
import app.shared.core.util.ScrollType;
import kotlin.Unit;
import app.reward.dialog.ViewAntiShakeKt;

/**
 * 顶部的小猪View层
 */
public final class MainTopPigLayout extends ConstraintLayout {

    /**
     * Assigned in the constructor before setupViews, which reads it; every later setter goes
     * through it.
     */
    private final GoldPigBinding binding;

    public MainTopPigLayout(@NonNull Context context) {
        this(context, null, 0, 6, null);
    }

    public MainTopPigLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public MainTopPigLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_main_top_pig, this);
        GoldPigBinding viewBinding = GoldPigBinding.bind(this);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "GoldPigBinding.bind(this)");
        binding = viewBinding;
        setupViews();
    }

    public MainTopPigLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int mask, DefaultConstructorMarker marker) {
        // Same default-argument bridge as the other layouts: mask 6 yields (context, null, 0) and
        // mask 4 keeps attrs but uses defStyleAttr 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private void setupViews() {
        // The strategy built for SCROLL_UP and a duration of 500L govern how totalMoneyText
        // animates between values set by setMoneyText.
        binding.totalMoneyText.setCharStrategy(CharStrategyFactory.create(ScrollType.SCROLL_UP));
        binding.totalMoneyText.setAnimationDuration(500L);
        ConstraintLayout levelContent = binding.levelContent;
        Intrinsics.checkNotNullExpressionValue(levelContent, "viewBinding.levelContent");
        // levelContent gets a fresh PigDescClick because that handler needs this layout's context;
        // the other three targets reuse stateless singletons.
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(
                levelContent,
                0L,
                new PigDescClick(),
                1,
                null
        );
        ConstraintLayout goalContent = binding.goalContent;
        Intrinsics.checkNotNullExpressionValue(goalContent, "viewBinding.goalContent");
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(
                goalContent,
                0L,
                GoalContentClick.INSTANCE,
                1,
                null
        );
        AppCompatImageView cashButton = binding.cashButton;
        Intrinsics.checkNotNullExpressionValue(cashButton, "viewBinding.cashButton");
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(
                cashButton,
                0L,
                CashButtonClick.INSTANCE,
                1,
                null
        );
        BorderTextView mainPigButton = binding.mainPigButton;
        Intrinsics.checkNotNullExpressionValue(
                mainPigButton,
                "viewBinding.mainPigButton"
        );
        // MainPigButtonClick routes to the same "/coinwheelweb" path as LuckyMoneyClick in the
        // bottom panel.
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(
                mainPigButton,
                0L,
                MainPigButtonClick.INSTANCE,
                1,
                null
        );
    }

    public final void setMoneyText(long money) {
        // Formatting is left to MainPigManager.formatMoney; this method only hands the result to
        // the scrolling text view.
        binding.totalMoneyText.setText(MainPigManager.INSTANCE.formatMoney(money));
    }

    public final void setContentInfo(@NonNull MainPigContentInfo model) {
        Intrinsics.checkNotNullParameter(model, "model");
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.progressBar");
        // The progress value goes straight to ProgressBar, which clamps it to the bar's range.
        progressBar.setProgress(model.getProgress());
        RoundButton levelText = binding.levelText;
        Intrinsics.checkNotNullExpressionValue(levelText, "viewBinding.levelText");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: level 7 gives "7" followed by the level string; start is then 1, so both spans
        // cover only the appended string and the digit keeps the view's own style.
        builder.append((CharSequence) String.valueOf(model.getLevel()));
        Object[] spans = new Object[2];
        // Size 8 is in dip because the second argument is true.
        spans[0] = new AbsoluteSizeSpan(8, true);
        spans[1] = new StyleSpan(Typeface.NORMAL);
        int start = builder.length();
        builder.append((CharSequence) getContext().getString(R.string.main_pig_money_level));
        // length matches the size of the spans array; each pass applies one span over the same
        // range, from start to the end of builder.
        int length = 2;
        for (int i = 0; i < length; i++) {
            // Text inserted at start takes the spans, and text appended at the end does not.
            builder.setSpan(
                    spans[i],
                    start,
                    builder.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        // Wrapping in SpannedString hands the view an immutable copy, so later edits to builder do
        // not reach it.
        levelText.setText(new SpannedString(builder));
    }

    /**
     * Inner, not static, so onClick can call the enclosing layout's getContext to start
     * MainPigDescWebActivity through its launcher.
     */
    private final class PigDescClick extends Lambda implements Function1 {
        PigDescClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(@NonNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            MainPigDescWebActivity.Launcher launcher = MainPigDescWebActivity.launcher;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            launcher.start(context);
        }
    }
}
