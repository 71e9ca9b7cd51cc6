/*
 * Declares a Retrofit suspend endpoint that POSTs to the sleep double-reward path and returns a
 * wrapped DoubleRewardSleepResp.
 */
package app.reward.dialog;

import com.calrenor.pig.treasure.money.sleep.bean.DoubleRewardSleepResp;
import com.fenririx.android.common.network.bean.HttpBaseResp;
import kotlin.coroutines.Continuation;
import retrofit2.http.POST;

public interface DoubleRewardSleepApi {
    @POST(value = "mig/pig/benefit/sleep/double")
    Object requestDoubleReward(Continuation<? super HttpBaseResp<DoubleRewardSleepResp>> continuation);
}
