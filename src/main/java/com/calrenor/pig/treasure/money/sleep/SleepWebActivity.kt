/*
 * Hosts the sleep web page in BaseWebActivity, with a dev or release URL and swiping turned off.
 * When the page sends an event, a SleepRewardAdDialog is shown for the reported amount. Earning
 * the ad reward reports the incentive, tracks completion and asks SleepApi for the double reward,
 * whose granted amount is then toasted. On stop, AppFacade is asked to refresh cash.
 */
package com.calrenor.pig.treasure.money.sleep

import app.reward.dialog.AppFacade
import app.reward.dialog.AwardEventTracker
import app.reward.dialog.BaseWebActivity
import app.reward.dialog.CashFormatStyle
import app.reward.dialog.CashFormatter
import app.reward.dialog.CustomToast
import androidx.lifecycle.lifecycleScope
import app.reward.dialog.SleepRewardAdDialog
import app.reward.dialog.SleepApi
import com.calrenor.pig.treasure.money.sleep.bean.DoubleRewardSleepResp
import shared.common.core.util.H5UrlConfig

class SleepWebActivity : BaseWebActivity() {

    companion object {
        private val url: String
            get() = if (H5UrlConfig.isDev()) {
                "https://ime.pagehost.example/game/webpage/dev/goldPig/sleep/index.html"
            } else {
                "https://ime.pagehost.example/game/webpage/goldPig/sleep/index.html"
            }
    }

    private fun doubleReward() {
        // launchWhenStarted holds the request until the activity is at least started; a failed
        // call yields null, so no toast is shown.
        lifecycleScope.launchWhenStarted {
            val resp: DoubleRewardSleepResp? = try {
                SleepApi.doubleRewardSleep()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (resp != null) {
                CustomToast.showToast(this@SleepWebActivity, "恭喜获得${CashFormatter.formatCash(resp.rewardedNum, CashFormatStyle.Default)}元睡觉奖励")
            }
        }
    }

    override fun getPageName() = "sleep"

    override fun getPageType(): Int = 1

    override fun getUrl(): String = url

    override fun isSwipeEnabled(): Boolean = false

    override fun onStop() {
        super.onStop()
        AppFacade.request("/updateCash").send()
    }

    override fun onIncentiveFinish(position: Int, source: String) {
        // Only the source is passed on; the position is not reported from this page.
        super.finishIncentive(source)
    }

    override fun onEvent(data: Map<String, Any>) {
        // Returns early while the activity is finishing, so no dialog is shown on a closing
        // window.
        if (isFinishing) return
        val amount = data["amount"] as? Double
        // A missing or non-Double amount becomes 0, and a fractional one is truncated, e.g. 2.9
        // becomes 2.
        val amountLong = amount?.toLong() ?: 0L
        val dialog = SleepRewardAdDialog(this, amountLong)
        // Only an earned reward leads to the double reward request. Continue and back just toast
        // the original amount.
        dialog.setRewardEarnedCallback { position ->
            dialog.dismiss()
            onIncentiveFinish(position, "")
            // 触发双倍奖励逻辑
            AwardEventTracker.INSTANCE.trackRewardComplete()
            doubleReward()
        }
        dialog.setAdDismissedCallback { }
        val callback = {
            CustomToast.showToast(this, "恭喜获得${CashFormatter.formatCash(amountLong, CashFormatStyle.Default)}元睡觉奖励")
        }
        dialog.setContinueCallback(callback)
        dialog.setBackCallback(callback)
        dialog.show()
        val type = data["type"] as? String
        // Because as? is used, a value of another type becomes null instead of throwing, and that
        // null is what gets tracked.
        val dayLeft = data["dayLeft"] as? Int
        AwardEventTracker.INSTANCE.trackShow(type, dayLeft)
    }
}
