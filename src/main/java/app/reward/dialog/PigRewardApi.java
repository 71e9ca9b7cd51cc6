/*
 * Retrofit interface for the gold-pig endpoints: fetch the pig's info, initialise it, and claim a
 * reward. Each method suspends through a Continuation and returns its payload wrapped in
 * HttpBaseResp.
 */
package app.reward.dialog;

import com.calrenor.pig.treasure.money.main.model.MainPigInfoModel;
import com.calrenor.pig.treasure.money.main.model.MainPigRewardModel;
import com.calrenor.pig.treasure.money.main.model.MainPigRewardReq;
import com.fenririx.android.common.network.bean.EmptyReq;
import com.fenririx.android.common.network.bean.HttpBaseResp;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PigRewardApi {
    /**
     * Takes an empty body and returns the current MainPigInfoModel.
     */
    @POST(value = "mig/pig/gold_pig/info")
    Object getPigInfo(@Body EmptyReq emptyReq, Continuation<? super HttpBaseResp<MainPigInfoModel>> continuation);

    /**
     * Also takes an empty body and returns a MainPigInfoModel, the same type as the info call.
     */
    @POST(value = "mig/pig/gold_pig/init")
    Object initPig(@Body EmptyReq emptyReq, Continuation<? super HttpBaseResp<MainPigInfoModel>> continuation);

    /**
     * Sends a MainPigRewardReq and returns a MainPigRewardModel.
     */
    @POST(value = "mig/pig/gold_pig/reward")
    Object claimReward(@Body MainPigRewardReq rewardReq, Continuation<? super HttpBaseResp<MainPigRewardModel>> continuation);
}
