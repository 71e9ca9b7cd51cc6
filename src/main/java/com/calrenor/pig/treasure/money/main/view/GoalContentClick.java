/*
 * Click handler for the goal area of MainTopPigLayout; onClick checks only that the view is
 * non-null, throwing if it is null, and starts nothing else.
 */
package com.calrenor.pig.treasure.money.main.view;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class GoalContentClick extends Lambda implements Function1 {

    public static final GoalContentClick INSTANCE = new GoalContentClick();

    GoalContentClick() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        onClick((View) o);
        return Unit.INSTANCE;
    }

    public final void onClick(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
