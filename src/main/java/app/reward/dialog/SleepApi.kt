/*
 * Requests a doubled sleep reward from a Retrofit service and returns the response after unwrap.
 */
package app.reward.dialog

import com.calrenor.pig.treasure.money.sleep.bean.DoubleRewardSleepResp

object SleepApi {
    private val service = ApiFactory.getRetrofit().create(DoubleRewardSleepApi::class.java)

    suspend fun doubleRewardSleep(): DoubleRewardSleepResp =
        service.requestDoubleReward().unwrap()
}
