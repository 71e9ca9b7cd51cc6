package app.reward.dialog;

import com.calrenor.pig.treasure.money.debug.bean.BasicUserInfo;
import com.calrenor.pig.treasure.money.debug.bean.ChangeBeanReq;
import com.calrenor.pig.treasure.money.debug.bean.ChangeCashReq;
import com.calrenor.pig.treasure.money.debug.bean.ChangeVipGradeReq;
import com.calrenor.pig.treasure.money.debug.bean.SendMsgReq;
import com.fenririx.android.common.network.bean.EmptyReq;
import com.fenririx.android.common.network.bean.HttpBaseResp;

/**
 * Each method is a Kotlin suspend function seen from Java: the Continuation is the trailing
 * parameter, and the Object return may be a suspension marker rather than the response.
 */
public interface DebugApi2 {

    @eeu(tcj = "walkingformoney/qmjz/debug/change/cash")
    Object changeCash(@eee ChangeCashReq req, Continuation<? super HttpBaseResp<Object>> cont);

    @eeu(tcj = "walkingformoney/qmjz/debug/change/bean")
    Object changeBean(@eee ChangeBeanReq req, Continuation<? super HttpBaseResp<Object>> cont);

    @eeu(tcj = "walkingformoney/qmjz/debug/change/vip_grade")
    Object changeVipGrade(@eee ChangeVipGradeReq req, Continuation<? super HttpBaseResp<Object>> cont);

    @eeu(tcj = "mig/common/v1/feedback")
    Object sendFeedback(@eee SendMsgReq req, Continuation<? super HttpBaseResp<Object>> cont);

    @eeu(tcj = "mig/center/account/basic-info/get")
    Object getBasicInfo(@eee EmptyReq req, Continuation<? super HttpBaseResp<BasicUserInfo>> cont);

    /**
     * Takes no request object, unlike every other endpoint here.
     */
    @eeu(tcj = "mig/common/v1/account/unbind")
    Object unbindAccount(Continuation<? super HttpBaseResp<Object>> cont);

}
