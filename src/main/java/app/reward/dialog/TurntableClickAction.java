/*
 * Singleton click handler for the turntable image. Invoking it with the clicked view navigates to
 * the "/coinwheelweb" route.
 */
package app.reward.dialog;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TurntableClickAction extends Lambda implements Function1 {
    public static final TurntableClickAction INSTANCE = new TurntableClickAction();

    TurntableClickAction() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // The argument must be a View, because it is cast before onClick runs.
        onClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        AppFacade.route("/coinwheelweb").navigate();
    }
}
