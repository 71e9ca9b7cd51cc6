/*
 * Builds a Retrofit BalanceApi once from the account config and exposes suspend calls that return
 * unwrapped account info and the coin and withdraw_bean balances.
 */
package app.reward.dialog

import com.calrenor.pig.treasure.money.me.bean.AccountBasicInfo
import com.calrenor.pig.treasure.money.me.bean.BalanceReq
import com.fenririx.android.common.network.bean.EmptyReq

object AccountApi {

    private val api: BalanceApi

    init {
        val retrofit = ApiFactory.build(ApiFactory.ACCOUNT_CONFIG)
        api = retrofit.create(BalanceApi::class.java)
    }

    suspend fun getAccountBasicInfo(): AccountBasicInfo? {
        val resp = api.getAccountBasicInfo(EmptyReq())
        return resp.unwrap()
    }

    suspend fun getAllBalance(): List<Pair<String, Long>> {
        val resp = api.getBalance(BalanceReq(listOf("coin", "withdraw_bean")))
        // An empty list comes back when unwrap gives null or assets is null, so callers treat
        // missing data as having no assets.
        return resp.unwrap()?.assets?.map { Pair(it.assetKey, it.balance) } ?: emptyList()
    }
}
