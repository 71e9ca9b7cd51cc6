/*
 * Shows a CustomToast built for an activity with the given text and duration.
 */
package app.reward.dialog;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

public final class ToastKt {

  public static final void showToast(Activity activity, final String text, int duration) {
    Intrinsics.checkNotNullParameter(activity, "$this$toast");
    Intrinsics.checkNotNullParameter(text, "text");
    CustomToast.Companion.create(activity, text, duration).show();
  }

  public static void showToast(Activity activity, String text, int duration, int mask, Object marker) {
    // Bit 2 of mask replaces duration with 0; marker is not used.
    if ((mask & 2) != 0) {
      duration = 0;
    }

    showToast(activity, text, duration);
  }
}
