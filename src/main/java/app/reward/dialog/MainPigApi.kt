/*
 * Suspending wrappers around a Retrofit service: each builds its request object, calls one
 * endpoint, and passes the reply through unwrap() to return a pig reward or pig info model, so
 * callers must run them inside a coroutine.
 */
package app.reward.dialog

import com.calrenor.pig.treasure.money.main.model.MainPigInfoModel
import com.calrenor.pig.treasure.money.main.model.MainPigRewardModel
import com.calrenor.pig.treasure.money.main.model.MainPigRewardReq
import com.fenririx.android.common.network.bean.EmptyReq

object MainPigApi {

    /**
     * Created once, on first access to the object, and shared by all three functions.
     */
    private val service = ApiFactory.getRetrofit()
        .create(PigRewardApi::class.java)

    suspend fun queryMainPigReward(id: Long): MainPigRewardModel {
        val req = MainPigRewardReq(id)
        return service.claimReward(req).unwrap()
    }

    suspend fun queryMainPigInfo(): MainPigInfoModel {
        val req = EmptyReq()
        return service.getPigInfo(req).unwrap()
    }

    suspend fun queryMainPigInfoInit(): MainPigInfoModel {
        val req = EmptyReq()
        return service.initPig(req).unwrap()
    }
}
