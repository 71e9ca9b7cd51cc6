/*
 * Base for dialogs that fill the screen without a title bar and can load a rewarded ad through
 * MaterialLoader, passing its events to overridable hooks. showRewardAd skips id 0 and otherwise
 * registers a fresh AdRewardCallback. That callback shows the loading indicator on onCacheMissing
 * and calls onAdStarted on onShown. On onFinished it calls onRewardEarned if onLoaded came first,
 * and onAdDismissed otherwise. Both outcome hooks hide the indicator through getLoadingController,
 * which subclasses supply; the default returns null, so the show and hide calls are skipped.
 */
package app.reward.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pig.step.health.gold.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FullScreenDialog extends BaseDialog {

    /**
     * onLoaded only arms a flag; the reward is delivered when the ad finishes, otherwise the
     * close counts as a dismissal.
     */
    private final class AdRewardCallback implements MaterialLoader.MaterialCallback {
        /**
         * Each showRewardAd call creates its own callback, so separate loads never share this
         * flag.
         */
        private boolean rewarded;

        public AdRewardCallback() {
        }

        @Override
        public void onFinished() {
            if (this.rewarded) {
                FullScreenDialog.this.onRewardEarned();
                // Cleared after reporting so a later close without a new onLoaded reports a
                // dismissal instead.
                this.rewarded = false;
                return;
            }
            FullScreenDialog.this.onAdDismissed();
        }

        @Override
        public void onShown() {
            FullScreenDialog.this.onAdStarted();
        }

        @Override
        public void onLoaded() {
            this.rewarded = true;
        }

        @Override
        public void onCacheMissing() {
            // Whatever is shown here is hidden again by the base onAdDismissed or onRewardEarned.
            FullScreenDialog.this.showAdLoading();
        }
    }

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // Default-argument constructor: bit 2 of the mask selects the default theme.
    public FullScreenDialog(Context context, int themeResId, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 gives (2 & 2) != 0, so R.style.k4 is used and themeResId is ignored;
        // mask 0 keeps themeResId.
        this(context, (mask & 2) != 0 ? R.style.k4 : themeResId);
    }

    private final void hideAdLoading() {
        AdLoadingCallback controller = getLoadingController();
        if (controller != null) {
            controller.hideLoading();
        }
    }

    private final void showAdLoading() {
        AdLoadingCallback controller = getLoadingController();
        if (controller != null) {
            controller.showLoading();
        }
    }

    public ViewGroup getAdContainer() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, and requestFeature must run before any
            // setContentView, which is why subclasses call super.onCreate before setting content.
            window.requestFeature(1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // 17 is Gravity.CENTER and -1 is MATCH_PARENT, so the window is centred and stretched on
        // both axes; with no window every step is skipped.
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.gravity = 17;
        }
        if (attributes != null) {
            attributes.height = -1;
        }
        if (attributes != null) {
            attributes.width = -1;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // The attributes are edited in place, but they only take effect once they are passed
            // back through setAttributes.
            window2.setAttributes(attributes);
        }
    }

    public AdLoadingCallback getLoadingController() {
        return null;
    }

    public final void showDelayed(int delayMillis, float offset, Function0<Unit> showAction) {
    }

    public final void showRewardAd(Context context, int adId) {
        // Id 0 makes no request, so no callback fires and the loading indicator is never touched.
        if (adId == 0) {
            return;
        }
        // Mask 28 is 4 + 8 + 16, selecting defaults for the third, fourth and fifth parameters
        // (the null, 0L and null placeholders); context, adId and the callback are used as given.
        MaterialLoader.loadMaterial$default(MaterialLoader.INSTANCE, context, adId, null, 0L, null,
                new AdRewardCallback(), 28, null);
    }

    public void onAdStarted() {
    }

    public void onAdDismissed() {
        // Subclasses overriding this or onRewardEarned must call super to keep the indicator
        // hidden after the ad ends.
        hideAdLoading();
    }

    public void onRewardEarned() {
        hideAdLoading();
    }
}
