/*
 * Retrofit interface for debug and account endpoints, declared as Kotlin suspend functions: from
 * Java, a suspend method shows up as a trailing Continuation parameter and an Object return. Each
 * call POSTs to a path relative to the Retrofit base URL and yields an HttpBaseResp wrapper. Only
 * getBasicInfo has a typed payload, BasicUserInfo.
 */
package app.reward.dialog;

import com.calrenor.pig.treasure.money.debug.bean.BasicUserInfo;
import com.calrenor.pig.treasure.money.debug.bean.ChangeBeanReq;
import com.calrenor.pig.treasure.money.debug.bean.ChangeCashReq;
import com.calrenor.pig.treasure.money.debug.bean.ChangeVipGradeReq;
import com.calrenor.pig.treasure.money.debug.bean.SendMsgReq;
import com.fenririx.android.common.network.bean.EmptyReq;
import com.fenririx.android.common.network.bean.HttpBaseResp;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DebugApiService {

    @POST(value = "walkingformoney/qmjz/debug/change/cash")
    Object changeCash(@Body ChangeCashReq req, Continuation<? super HttpBaseResp<Object>> cont);

    @POST(value = "walkingformoney/qmjz/debug/change/bean")
    Object changeBean(@Body ChangeBeanReq req, Continuation<? super HttpBaseResp<Object>> cont);

    @POST(value = "walkingformoney/qmjz/debug/change/vip_grade")
    Object changeVipGrade(@Body ChangeVipGradeReq req, Continuation<? super HttpBaseResp<Object>> cont);

    @POST(value = "mig/common/v1/feedback")
    Object sendFeedback(@Body SendMsgReq req, Continuation<? super HttpBaseResp<Object>> cont);

    @POST(value = "mig/center/account/basic-info/get")
    Object getBasicInfo(@Body EmptyReq req, Continuation<? super HttpBaseResp<BasicUserInfo>> cont);

    @POST(value = "mig/common/v1/account/unbind")
    Object unbindAccount(Continuation<? super HttpBaseResp<Object>> cont);

}
