/*
 * Builds the bottom panel: the three-argument constructor inflates layout_main_bottom into this
 * view, binds it through MoneyPanelBinding, and then attaches anti-shake click listeners to six
 * children. Three panels route through AppFacade and three buttons get handlers that only check
 * their view; every handler is a shared singleton, so no per-layout state is captured.
 */
package com.calrenor.pig.treasure.money.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrenor.pig.treasure.money.R;
import com.calrenor.pig.treasure.money.widget.round.RoundButton;
import com.calrenor.pig.treasure.money.widget.round.RoundConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.reward.dialog.MoneyPanelBinding;
import app.reward.dialog.ViewAntiShakeKt;

/**
 * 底部View层
 */
public final class MainBottomLayout extends RoundConstraintLayout {

    /**
     * Set once in the constructor and holds the inflated children; setClickListeners reads it, so
     * it must be assigned first.
     */
    private final MoneyPanelBinding binding;

    public MainBottomLayout(@NonNull Context context) {
        this(context, null, 0, 6, null);
    }

    public MainBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public MainBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root adds the layout's children to this view; bind looks them
        // up, so this order is required.
        inflate(context, R.layout.layout_main_bottom, this);
        MoneyPanelBinding viewBinding = MoneyPanelBinding.bind(this);
        // Throws if bind returned null instead of letting a null binding reach the listeners.
        Intrinsics.checkNotNullExpressionValue(viewBinding, "MoneyPanelBinding.bind(this)");
        binding = viewBinding;
        setClickListeners();
    }

    public MainBottomLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: bit 2 swaps attrs for null and bit 4 swaps defStyleAttr
        // for 0; mask 6 from the one-argument constructor gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private void setClickListeners() {
        RoundConstraintLayout eatMoneyView = binding.eatMoneyView;
        Intrinsics.checkNotNullExpressionValue(
                eatMoneyView,
                "viewBinding.eatMoneyView"
        );
        // Mask 1 marks the 0L argument as defaulted, so the helper's default value applies
        // instead; the same call shape repeats for all six views.
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(
                eatMoneyView,
                0L,
                EatMoneyClick.INSTANCE,
                1,
                null
        );
        RoundConstraintLayout luckyMoneyView = binding.luckyMoneyView;
        Intrinsics.checkNotNullExpressionValue(
                luckyMoneyView,
                "viewBinding.luckyMoneyView"
        );
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(
                luckyMoneyView,
                0L,
                LuckyMoneyClick.INSTANCE,
                1,
                null
        );
        RoundConstraintLayout walkMoneyView = binding.walkMoneyView;
        Intrinsics.checkNotNullExpressionValue(
                walkMoneyView,
                "viewBinding.walkMoneyView"
        );
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(
                walkMoneyView,
                0L,
                WalkMoneyClick.INSTANCE,
                1,
                null
        );
        // The red-rain, drink and sleep buttons below get handlers whose onClick only checks that
        // the view is non-null.
        RoundButton redRainGoBtn = binding.redRainGoBtn;
        Intrinsics.checkNotNullExpressionValue(
                redRainGoBtn,
                "viewBinding.redRainGoBtn"
        );
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(
                redRainGoBtn,
                0L,
                RedRainGoClick.INSTANCE,
                1,
                null
        );
        RoundButton drinkGoBtn = binding.drinkGoBtn;
        Intrinsics.checkNotNullExpressionValue(
                drinkGoBtn,
                "viewBinding.drinkGoBtn"
        );
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(
                drinkGoBtn,
                0L,
                DrinkGoClick.INSTANCE,
                1,
                null
        );
        RoundButton sleepGoBtn = binding.sleepGoBtn;
        Intrinsics.checkNotNullExpressionValue(
                sleepGoBtn,
                "viewBinding.sleepGoBtn"
        );
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(
                sleepGoBtn,
                0L,
                SleepGoClick.INSTANCE,
                1,
                null
        );
    }
}
