/*
 * Stateless static hook that receives the ViewGroup hosting ad content.
 */
package app.reward.dialog;

import android.view.ViewGroup;

public final class AdViewHelper {
    public static final void prepareAdContainer(ViewGroup adContainer) {
    }
}
