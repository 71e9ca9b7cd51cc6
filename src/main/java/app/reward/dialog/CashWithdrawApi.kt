/*
 * Builds a Retrofit WithdrawApi from the account config once, when the object is first used. Its
 * suspend calls report an incentive count for a task, complete the watch_video gold bean task and
 * return the unwrapped results.
 */
package app.reward.dialog

import com.fenririx.android.common.network.bean.EmptyResp
import com.fenririx.android.withdraw_impl.bean.BeanTask
import com.fenririx.android.withdraw_impl.bean.GoldBeanBody
import com.fenririx.android.withdraw_impl.bean.IncentiveCountReq

object CashWithdrawApi {

    private val api: WithdrawApi

    init {
        val retrofit = ApiFactory.build(ApiFactory.ACCOUNT_CONFIG)
        api = retrofit.create(WithdrawApi::class.java)
    }

    suspend fun uploadIncentiveData(incentiveKey: String, count: Int, taskId: String): EmptyResp? {
        val resp = api.incrementIncentive(IncentiveCountReq(incentiveKey, count, taskId))
        return resp.unwrap()
    }

    suspend fun completeGoldBeanTask(): BeanTask? {
        val resp = api.completeBeanTask(GoldBeanBody("watch_video"))
        return resp.unwrap()
    }

}
