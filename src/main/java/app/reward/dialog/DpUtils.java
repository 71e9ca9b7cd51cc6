/*
 * Singleton helper that converts density-independent pixels to physical pixels using the context's
 * display metrics.
 */
package app.reward.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import kotlin.jvm.internal.Intrinsics;

public final class DpUtils {

  public static final DpUtils INSTANCE;

  public final float dpToPx(Context context, float dp) {
    Intrinsics.checkNotNullParameter(context, "context");
    Resources r = context.getResources();
    Intrinsics.checkNotNullExpressionValue(r, "r");
    // The dip unit scales by display density: at density 2.0, 8 dp gives 16.0 px, and the result
    // is not rounded.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
  }

  private DpUtils() {
  }

  static {
    INSTANCE = new DpUtils();
  }
}
