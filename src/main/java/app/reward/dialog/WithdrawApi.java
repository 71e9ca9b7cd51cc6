package app.reward.dialog;

import com.fenririx.android.common.network.bean.EmptyResp;
import com.fenririx.android.common.network.bean.HttpBaseResp;
import com.fenririx.android.withdraw_impl.bean.BeanTask;
import com.fenririx.android.withdraw_impl.bean.GoldBeanBody;
import com.fenririx.android.withdraw_impl.bean.IncentiveCountReq;

/**
 * Both methods take a Continuation and return Object, which is how Kotlin suspend functions look
 * from Java.
 */
public interface WithdrawApi {
	@Endpoint(path = "mig/pig/statistic/incentive/incr")
	Object incrementIncentive(@Body IncentiveCountReq request, Continuation<? super HttpBaseResp<EmptyResp>> callback);

	@Endpoint(path = "mig/pig/withdraw/v5/bean/task/complete")
	Object completeBeanTask(@Body GoldBeanBody request, Continuation<? super HttpBaseResp<BeanTask>> callback);
}
