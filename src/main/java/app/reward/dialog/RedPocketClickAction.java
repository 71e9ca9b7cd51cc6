/*
 * Singleton click handler for the red-pocket image. Invoking it as a Function1 with the clicked
 * view navigates to the "/redpocket100web" route.
 */
package app.reward.dialog;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RedPocketClickAction extends Lambda implements Function1 {
    public static final RedPocketClickAction INSTANCE = new RedPocketClickAction();

    RedPocketClickAction() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // The untyped Function1 entry point casts its argument to View, so any other argument type
        // throws.
        onClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        AppFacade.route("/redpocket100web").navigate();
    }
}
