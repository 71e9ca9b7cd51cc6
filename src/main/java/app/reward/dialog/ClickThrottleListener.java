/*
 * Wraps a click listener so that clicks arriving within intervalMillis of the last accepted click
 * are dropped.
 */
package app.reward.dialog;

import android.os.SystemClock;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ClickThrottleListener implements View.OnClickListener {

  private long lastClickTime;

  private final View.OnClickListener delegate;

  private final long intervalMillis;

  @Override
  public void onClick(View v) {
    // Zero means no click has been accepted yet. With intervalMillis 1000, a click at 5000 ms
    // passes, one at 5800 ms is dropped (800 is not over 1000), and one at 6001 ms passes; a click
    // exactly 1000 ms later is also dropped.
    if (this.lastClickTime == 0L || SystemClock.elapsedRealtime() - this.lastClickTime > this.intervalMillis) {
      this.delegate.onClick(v);
      this.lastClickTime = SystemClock.elapsedRealtime();
    }
  }

  public ClickThrottleListener(View.OnClickListener onClickListener, long intervalMillis) {
    Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
    this.delegate = onClickListener;
    this.intervalMillis = intervalMillis;
  }
}
