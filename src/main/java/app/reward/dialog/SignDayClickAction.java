/*
 * Singleton click handler for the sign-day image. It rejects a null view and performs no other
 * action.
 */
package app.reward.dialog;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SignDayClickAction extends Lambda implements Function1 {
    public static final SignDayClickAction INSTANCE = new SignDayClickAction();

    SignDayClickAction() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // The argument is cast to View before the null check, so a non-View argument throws at the
        // cast.
        onClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
    }
}
