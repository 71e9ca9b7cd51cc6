/*
 * Click handler for the walk-money panel in MainBottomLayout; onClick passes "/sleepweb" to
 * AppFacade.route and calls navigate, so the walk panel opens that route.
 */
package com.calrenor.pig.treasure.money.main.view;

import android.view.View;

import androidx.annotation.NonNull;

import app.reward.dialog.AppFacade;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class WalkMoneyClick extends Lambda implements Function1 {

    public static final WalkMoneyClick INSTANCE = new WalkMoneyClick();

    WalkMoneyClick() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        onClick((View) o);
        return Unit.INSTANCE;
    }

    public final void onClick(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppFacade.route("/sleepweb").navigate();
    }
}
