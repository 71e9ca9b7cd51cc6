/*
 * Exposes suspend helpers for debug requests, all sent through one service built from the debug
 * configuration. Each helper wraps its arguments in a request bean, calls the matching service
 * method and returns what unwrap gives for the response.
 */
package app.reward.dialog

import com.calrenor.pig.treasure.money.debug.bean.BasicUserInfo
import com.calrenor.pig.treasure.money.debug.bean.ChangeBeanReq
import com.calrenor.pig.treasure.money.debug.bean.ChangeCashReq
import com.calrenor.pig.treasure.money.debug.bean.ChangeVipGradeReq
import com.calrenor.pig.treasure.money.debug.bean.SendMsgReq
import com.fenririx.android.common.network.bean.EmptyReq
import com.fenririx.android.common.network.bean.HttpBaseResp

internal object DebugApi {
    /**
     * Built once, when the object is first used, and shared by every helper below.
     */
    private val api = ApiFactory.create(ApiFactory.DEBUG_CONFIG).create(DebugApiService::class.java)

    suspend fun changeBean(beanNum: Int): Any? {
        return api.changeBean(ChangeBeanReq(beanNum)).unwrap()
    }

    suspend fun sendMsg(recipient: String, content: String): Any? {
        // The recipient is sent as a one-element list, the second list always holds one fixed entry,
        // and the third is always empty.
        return api.sendFeedback(
            SendMsgReq(
                listOf(recipient),
                listOf("Acme Debug消息接收"),
                emptyList(),
                content
            )
        ).unwrap()
    }

    suspend fun changeVipGrade(grade: String): Any? {
        return api.changeVipGrade(ChangeVipGradeReq(grade)).unwrap()
    }

    suspend fun unbind(): Any? {
        return api.unbindAccount().unwrap()
    }

    suspend fun changeCash(cashNum: Int): Any? {
        return api.changeCash(ChangeCashReq(cashNum)).unwrap()
    }

    /**
     * Unlike the other helpers, this one is typed to return BasicUserInfo rather than Any?, and it
     * sends an empty request body.
     */
    suspend fun getBasicInfo(): BasicUserInfo {
        return api.getBasicInfo(EmptyReq()).unwrap()
    }

}
