/*
 * Callback set as the reward dialog's onFinished handler. When invoked it first tells the web page
 * through CoinWheelWebActivity that the dialog closed with value 1, then dismisses the dialog.
 */
package com.calrenor.pig.treasure.money.coinwheel;

import kotlin.jvm.internal.Lambda;
import app.reward.dialog.RewardAdDialog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class RewardDismissOne extends Lambda implements Function0 {

    final RewardAdDialog dialog;
    final CoinWheelWebActivity activity;

    RewardDismissOne(RewardAdDialog dialog, CoinWheelWebActivity activity) {
        super(0);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        notifyOneAndDismiss();
        return Unit.INSTANCE;
    }

    public final void notifyOneAndDismiss() {
        CoinWheelWebActivity.dispatchRewardDismiss(activity, 1);
        dialog.dismiss();
    }
}
