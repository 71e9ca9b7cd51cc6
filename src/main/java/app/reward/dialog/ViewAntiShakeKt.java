/*
 * Installs throttled click handling on a view, so clicks within the interval of the last accepted
 * click are ignored. The function form wraps the function in a View.OnClickListener and delegates
 * to the listener form, which wraps that listener in ClickThrottleListener.
 */
package app.reward.dialog;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewAntiShakeKt {

  public static final void setOnAntiShakeClickListener(View view,
      long intervalMs, View.OnClickListener onClickListener) {
    Intrinsics.checkNotNullParameter(view, "$this$setOnAntiShakeClickListener");
    Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
    // Each call installs a new throttle with its own timer, replacing any earlier listener on the
    // view.
    view.setOnClickListener(new ClickThrottleListener
        (onClickListener, intervalMs));
  }

  public static final void setOnAntiShakeClickListener(View view, long intervalMs,
      final Function1<? super View, Unit> onClick) {
    Intrinsics.checkNotNullParameter(view, "$this$setOnAntiShakeClickListener");
    Intrinsics.checkNotNullParameter(onClick, "onClickListener");
    setOnAntiShakeClickListener(view, intervalMs, new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "it");
        onClick.invoke(view);
      }
    });
  }

  public static void setOnAntiShakeClickListener$default(View view, long intervalMs, Function1 onClick, int mask, Object marker) {
    // Bit 1 of mask sets the default interval of 1000 ms.
    if ((mask & 1) != 0) {
      intervalMs = 1000L;
    }

    setOnAntiShakeClickListener(view, intervalMs, onClick);
  }
}
