/*
 * Declares two Retrofit POST endpoints as Kotlin suspend functions in their Java form, with a
 * trailing Continuation. Each sends its request object as the body and resumes with an
 * HttpBaseResp, holding an empty payload or a BeanTask.
 */
package app.reward.dialog;

import com.fenririx.android.common.network.bean.EmptyResp;
import com.fenririx.android.common.network.bean.HttpBaseResp;
import com.fenririx.android.withdraw_impl.bean.BeanTask;
import com.fenririx.android.withdraw_impl.bean.GoldBeanBody;
import com.fenririx.android.withdraw_impl.bean.IncentiveCountReq;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WithdrawApi {
	@POST(value = "mig/pig/statistic/incentive/incr")
	Object incrementIncentive(@Body IncentiveCountReq request, Continuation<? super HttpBaseResp<EmptyResp>> callback);

	@POST(value = "mig/pig/withdraw/v5/bean/task/complete")
	Object completeBeanTask(@Body GoldBeanBody request, Continuation<? super HttpBaseResp<BeanTask>> callback);
}
