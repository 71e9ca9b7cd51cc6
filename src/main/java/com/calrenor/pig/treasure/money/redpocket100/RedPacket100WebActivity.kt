/*
 * Configures a BaseWebActivity page for the 100 red packet game. It supplies the page name,
 * incentive id, page type and a dev or release URL, and keeps the page windowed and closeable.
 * When the activity stops, it asks AppFacade to refresh coins and cash. When an incentive
 * finishes, it reports the position to CashWithdrawApi in a coroutine tied to the activity's
 * lifecycle.
 */
package com.calrenor.pig.treasure.money.redpocket100

import app.reward.dialog.AppFacade
import app.reward.dialog.BaseWebActivity
import app.reward.dialog.CashWithdrawApi
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import shared.common.core.util.H5UrlConfig

class RedPacket100WebActivity : BaseWebActivity() {

    companion object {
        /**
         * A getter, not a stored value, so H5UrlConfig.isDev() is read on every access rather than
         * once.
         */
        private val url: String
            get() = if (H5UrlConfig.isDev()) {
                "https://ime.pagehost.example/game/webpage/dev/goldPig/100-redpacket/index.html"
            } else {
                "https://ime.pagehost.example/game/webpage/goldPig/100-redpacket/index.html"
            }
    }

    override fun getPageName() = "red_packet_100"

    override fun getIncentiveId(): String = "incentive_100"

    override fun getPageType(): Int = 1

    override fun getUrl() = url

    override fun isFullScreen() = false

    override fun isCloseable() = true

    /**
     * Events sent from this page are ignored.
     */
    override fun onEvent(data: Map<String, Any>) {

    }

    override fun onStop() {
        super.onStop()
        // 更新用户金币，用户提现信息
        AppFacade.request("/updateCoin").send()
        AppFacade.request("/updateCash").send()
    }

    override fun onIncentiveFinish(position: Int, source: String) {
        super.onIncentiveFinish(position, source)
        // 上报Incentive完成结果
        lifecycleScope.launch {
            try {
                // The position goes as a string, with the fixed value 1 and this page's incentive
                // id; a failure is only printed, so it never propagates out of the coroutine.
                CashWithdrawApi.uploadIncentiveData(position.toString(), 1, getIncentiveId())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
