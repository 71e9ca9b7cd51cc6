/*
 * Callback set as the reward dialog's onDismissed handler. When invoked it first reports 0 to the
 * web page through CoinWheelWebActivity, then calls dismiss on the same dialog.
 */
package com.calrenor.pig.treasure.money.coinwheel;

import kotlin.jvm.internal.Lambda;
import app.reward.dialog.RewardAdDialog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class RewardDismissZero extends Lambda implements Function0 {

    final RewardAdDialog dialog;
    final CoinWheelWebActivity activity;

    RewardDismissZero(RewardAdDialog dialog, CoinWheelWebActivity activity) {
        super(0);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        notifyZeroAndDismiss();
        return Unit.INSTANCE;
    }

    public final void notifyZeroAndDismiss() {
        CoinWheelWebActivity.dispatchRewardDismiss(activity, 0);
        dialog.dismiss();
    }
}
