/*
 * Full-screen dialog that shows a reward amount and offers two buttons: continue, which closes the
 * dialog, and one that loads a rewarded ad. The constructor selects the default theme through mask
 * 2 and builds a loading controller that toggles ad_loading_view. onCreate sets the content, the
 * title and both listeners. show starts the coin rotation and onStop clears it. Ad outcomes reach
 * the caller through onFinished on a reward and onDismissed otherwise, each run after the base
 * class has hidden the loading indicator.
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

import com.fenririx.android.uicomponents.CommonLoadingView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RewardAdDialog extends FullScreenDialog {
    /**
     * Each of the three actions may stay null; every place that runs one checks for null first.
     */
    private Function0<Unit> onContinueClick;
    private Function0<Unit> onDismissed;
    private Function0<Unit> onFinished;
    private final long rewardAmount;
    private final AdLoadingCallback loadingController;

    public RewardAdDialog(Context context, long rewardAmount) {
        // Theme id 0 is never used, because mask 2 makes the base constructor substitute
        // R.style.k4.
        super(context, 0, 2, null);
        this.rewardAmount = rewardAmount;
        // The loading view is looked up on every call, so this controller only works after
        // onCreate has set the content view.
        loadingController = new AdLoadingCallback() {
            @Override
            public void hideLoading() {
                ((CommonLoadingView) RewardAdDialog.this.findViewById(com.calrenor.pig.treasure.money.R.id.ad_loading_view)).hide();
            }

            @Override
            public void showLoading() {
                ((CommonLoadingView) RewardAdDialog.this.findViewById(com.calrenor.pig.treasure.money.R.id.ad_loading_view)).show();
            }
        };
    }

    @Override
    public ViewGroup getAdContainer() {
        return (FrameLayout) findViewById(com.calrenor.pig.treasure.money.R.id.ad_view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.pig.step.health.gold.R.layout.au);
        Window window = getWindow();
        if (window != null) {
            // MATCH_PARENT on both axes, which the base onStart applies again through the layout
            // params.
            window.setLayout(-1, -1);
        }
        // Back presses cannot close the dialog, so the continue button's dismiss is the only exit
        // shown here.
        setCancelable(false);
        TextView textView = (TextView) findViewById(com.calrenor.pig.treasure.money.R.id.dialog_title);
        textView.setText(getContext().getString(com.pig.step.health.gold.R.string.ci,
                CashFormatter.formatCash$default(this.rewardAmount, null, 1, null)));
        ((RelativeLayout) findViewById(com.calrenor.pig.treasure.money.R.id.rv_btn_reward_continue_container))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The caller's action runs before dismiss, while the dialog is still showing; the
                // dialog closes even when no action is set.
                Function0<Unit> continueAction = RewardAdDialog.this.getOnContinueClick();
                if (continueAction != null) {
                    continueAction.invoke();
                }
                RewardAdDialog.this.dismiss();
            }
        });
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(com.calrenor.pig.treasure.money.R.id.rv_btn_reward_ad_container);
        // Each accepted click passes id 1, which is non-zero, so a load always starts and gets its
        // own reward callback.
        ViewAntiShakeKt.setOnAntiShakeClickListener$default(relativeLayout, 0L, new Function1() {
            @Override
            public Object invoke(Object it) {
                RewardAdDialog rewardAdDialog = RewardAdDialog.this;
                Context context = rewardAdDialog.getContext();
                rewardAdDialog.showRewardAd(context, 1);
                return Unit.INSTANCE;
            }
        }, 1, null);
        // The offset is the screen width minus 92 dp; for example, 1080 px at density 3 gives 1080
        // − 276 = 804.
        showDelayed(0, DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 92.0f), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AdViewHelper.prepareAdContainer(RewardAdDialog.this.getAdContainer());
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view is null-checked because the content view may not be set when the dialog stops.
        ImageView imageView = (ImageView) findViewById(com.calrenor.pig.treasure.money.R.id.iv_coin_background);
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
    }

    @Override
    public void show() {
        super.show();
        ImageView imageView = (ImageView) findViewById(com.calrenor.pig.treasure.money.R.id.iv_coin_background);
        if (imageView == null) {
            return;
        }
        // The rotation starts on every show and is cleared in onStop, so each showing restarts it.
        ViewAnimations.startRotateAnimation(imageView, 2400L);
    }

    @Override
    public AdLoadingCallback getLoadingController() {
        return loadingController;
    }

    public final void setOnFinished(Function0<Unit> action) {
        this.onFinished = action;
    }

    public final void setOnContinueClick(Function0<Unit> action) {
        this.onContinueClick = action;
    }

    public final void setOnDismissed(Function0<Unit> action) {
        this.onDismissed = action;
    }

    @Override
    public void onAdDismissed() {
        // super runs first so the loading indicator is already hidden when the caller's dismissal
        // action runs.
        super.onAdDismissed();
        Function0<Unit> action = this.onDismissed;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onRewardEarned() {
        // Same order as onAdDismissed: the indicator is hidden before onFinished runs.
        super.onRewardEarned();
        Function0<Unit> action = this.onFinished;
        if (action != null) {
            action.invoke();
        }
    }

    public final Function0<Unit> getOnContinueClick() {
        return this.onContinueClick;
    }
}
