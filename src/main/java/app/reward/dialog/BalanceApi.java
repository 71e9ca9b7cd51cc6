/*
 * Retrofit interface whose two methods POST to the balance and account basic-info endpoints. Each
 * takes a Continuation and returns Object, so Kotlin coroutines suspend on them, and results
 * arrive wrapped in HttpBaseResp.
 */
package app.reward.dialog;

import com.calrenor.pig.treasure.money.me.bean.AccountBasicInfo;
import com.calrenor.pig.treasure.money.me.bean.BalanceReq;
import com.calrenor.pig.treasure.money.me.bean.BalanceResp;
import com.fenririx.android.common.network.bean.EmptyReq;
import com.fenririx.android.common.network.bean.HttpBaseResp;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BalanceApi {
    /**
     * Sends a BalanceReq body and yields a BalanceResp payload.
     */
    @POST(value = "mig/pig/assets/balance")
    Object getBalance(@Body BalanceReq balanceReq, Continuation<? super HttpBaseResp<BalanceResp>> continuation);

    /**
     * Takes an EmptyReq because this endpoint needs no request fields.
     */
    @POST(value = "mig/center/account/basic-info/get")
    Object getAccountBasicInfo(@Body EmptyReq emptyReq, Continuation<? super HttpBaseResp<AccountBasicInfo>> continuation);
}
