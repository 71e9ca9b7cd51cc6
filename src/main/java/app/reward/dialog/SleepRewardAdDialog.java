/*
 * Shows a full-screen dialog that offers the sleep coin reward. Its buttons either continue or
 * watch a rewarded ad. onCreate sets the layout, writes the formatted amount into the title, wires
 * both buttons and prepares the ad container. show starts a rotating coin background, and onStop
 * stops it. When the superclass reports that the ad was dismissed or the reward was earned, the
 * matching callback set by the caller receives the fixed position 1. Any callback that was not set
 * is skipped.
 */
package app.reward.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.R;
import com.fenririx.android.uicomponents.CommonLoadingView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SleepRewardAdDialog extends FullScreenDialog {
    /**
     * The raw amount, which CashFormatter divides by 100000 before it is shown.
     */
    private final long coinAmount;
    private Function0<Unit> onBackCallback;
    private Function0<Unit> onContinueCallback;
    private Function1<? super Integer, Unit> onRewardEarnedCallback;
    private Function1<? super Integer, Unit> onAdDismissedCallback;
    /**
     * The fixed position sent to showRewardAd and to both ad callbacks.
     */
    private final int position = 1;
    /**
     * Given to the superclass through getLoadingController; it shows and hides the ad_loading_view
     * spinner.
     */
    private final AdLoadingCallback loadingController;

    public SleepRewardAdDialog(Context context, long coinAmount) {
        super(context, 0, 2, null);
        this.coinAmount = coinAmount;
        this.loadingController = new AdLoadingCallback() {
            @Override
            public void hideLoading() {
                ((CommonLoadingView)SleepRewardAdDialog.this.findViewById(R.id.ad_loading_view)).hide();
            }

            @Override
            public void showLoading() {
                ((CommonLoadingView)SleepRewardAdDialog.this.findViewById(R.id.ad_loading_view)).show();
            }
        };
    }

    @Override
    public ViewGroup getAdContainer() {
        return (FrameLayout)this.findViewById(R.id.ad_view);
    }

    @Override
    public AdLoadingCallback getLoadingController() {
        return this.loadingController;
    }

    @Override
    public void onBackPressed() {
        // The caller's back callback runs after the superclass has handled the back press.
        super.onBackPressed();
        Function0<Unit> callback = this.onBackCallback;
        if (callback != null) {
            callback.invoke();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.pig.step.health.gold.R.layout.b1);
        Window window = this.getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the window fills both width and height.
            window.setLayout(-1, -1);
        }

        // Taps outside the dialog do not close it, so only the buttons or back can leave it.
        this.setCanceledOnTouchOutside(false);
        TextView titleView = (TextView)this.findViewById(R.id.dialog_title);
        // Mask 1 picks the Default style, so 123456 is shown as "1.23" inside the string resource.
        String title = this.getContext().getString(com.pig.step.health.gold.R.string.ci, new Object[]{CashFormatter.formatCash$default(this.coinAmount, null, 1, null)});
        titleView.setText(title);

        ((RelativeLayout)this.findViewById(R.id.rv_btn_reward_continue_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function0<Unit> callback = SleepRewardAdDialog.this.getContinueCallback();
                if (callback != null) {
                    callback.invoke();
                }

                // The continue callback runs before dismiss, so it sees the dialog while it is
                // still showing.
                SleepRewardAdDialog.this.dismiss();
            }
        });
        RelativeLayout adButton = (RelativeLayout)this.findViewById(R.id.rv_btn_reward_ad_container);
        // The 0L and mask 1 follow Kotlin's $default convention, so the helper uses its default
        // interval between clicks.
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(adButton, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Context context = SleepRewardAdDialog.this.getContext();
                SleepRewardAdDialog.this.showRewardAd(context, SleepRewardAdDialog.this.position);
                return Unit.INSTANCE;
            }
        }, 1, null);
        Function0<Unit> prepareAd = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AdViewHelper.prepareAdContainer(SleepRewardAdDialog.this.getAdContainer());
                return Unit.INSTANCE;
            }
        };
        // The width is the screen width minus 40 dp. On a 1080 px screen at density 3, that is
        // 1080 - 120 = 960.
        int width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 40.0F);
        // prepareAd is passed so that AdViewHelper can set up the ad container as part of this
        // call.
        this.showDelayed(0, width, prepareAd);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // findViewById can return null here, hence the check before the rotation is cleared.
        ImageView coinBackground = (ImageView)this.findViewById(R.id.iv_coin_background);
        if (coinBackground != null) {
            coinBackground.clearAnimation();
        }

    }

    @Override
    public void onAdDismissed() {
        super.onAdDismissed();
        // Ad dismissal is reported through the ad-dismissed callback, with position 1.
        Function1<? super Integer, Unit> callback = this.onAdDismissedCallback;
        if (callback != null) {
            callback.invoke(this.position);
        }

    }

    @Override
    public void onRewardEarned() {
        super.onRewardEarned();
        // The earned reward is reported through the reward-earned callback, with position 1.
        Function1<? super Integer, Unit> callback = this.onRewardEarnedCallback;
        if (callback != null) {
            callback.invoke(this.position);
        }

    }

    @Override
    public void show() {
        super.show();
        ImageView coinBackground = (ImageView)this.findViewById(R.id.iv_coin_background);
        if (coinBackground != null) {
            // The rotation starts only after super.show(), with 2400 ms passed as its duration.
            ViewAnimations.startRotateAnimation(coinBackground, 2400L);
        }

    }

    /**
     * Callbacks can be set or replaced at any time; each one is read when its event fires.
     */
    public final void setContinueCallback(Function0<Unit> callback) {
        this.onContinueCallback = callback;
    }

    public final void setRewardEarnedCallback(Function1<? super Integer, Unit> callback) {
        this.onRewardEarnedCallback = callback;
    }

    public final void setBackCallback(Function0<Unit> callback) {
        this.onBackCallback = callback;
    }

    public final void setAdDismissedCallback(Function1<? super Integer, Unit> callback) {
        this.onAdDismissedCallback = callback;
    }

    public final Function0<Unit> getContinueCallback() {
        return this.onContinueCallback;
    }
}
