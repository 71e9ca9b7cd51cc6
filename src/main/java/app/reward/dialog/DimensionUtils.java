package app.reward.dialog;

import android.content.Context;
import android.content.res.Resources;

import com.calrenor.pig.treasure.money.PigApp;
import kotlin.jvm.internal.Intrinsics;

/**
 * Description: This class is used to handle the conversion of dimensions from dp to px.
 * It provides methods to convert dp to px based on the current context's display metrics.
 * This is particularly useful for ensuring that UI elements have consistent sizes across different screen densities.
 * <p>
 * Usage: Call [dpToPx] with the desired dp value to get the corresponding px value based on the current device's screen density.
 */
public final class DimensionUtils {

    /**
     * Uses the application-wide context from PigApp, for callers that have no Context of their
     * own.
     */
    public final static int dpToPx(float dp) throws Throwable {
        return dpToPx(PigApp.appAccess.getAppInstance(), dp);
    }

    /**
     * Converts a dp value to a px value based on the provided context's display metrics.
     */
    public final static int dpToPx(Context context,float dp) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // Adding 0.5 before truncating rounds positive values to nearest. For example, 10dp at
        // density 2.75 is 27.5, giving 28.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
