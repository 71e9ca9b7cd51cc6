/*
 * Retrofit service whose two methods POST a request object as the body to relative paths, one to
 * complete a bean task and one to complete a coin task. Both are Kotlin suspend functions, seen
 * from Java with a trailing Continuation, and each returns its response wrapped in HttpBaseResp.
 */
package app.reward.dialog;

import com.fenririx.android.common.network.bean.HttpBaseResp;
import com.fenririx.android.zhuiguang.bean.CompleteZhuiguangBeanTaskReq;
import com.fenririx.android.zhuiguang.bean.CompleteZhuiguangBeanTaskResp;
import com.fenririx.android.zhuiguang.bean.CompleteZhuiguangCoinTaskReq;
import com.fenririx.android.zhuiguang.bean.CompleteZhuiguangCoinTaskResp;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ZhuiguangTaskService {

    @POST(value = "mig/pig/withdraw/v5/bean/task/complete")
    Object completeBeanTask(@Body CompleteZhuiguangBeanTaskReq req, Continuation<? super HttpBaseResp<CompleteZhuiguangBeanTaskResp>> continuation);

    @POST(value = "walking/task/complete")
    Object completeCoinTask(@Body CompleteZhuiguangCoinTaskReq req, Continuation<? super HttpBaseResp<CompleteZhuiguangCoinTaskResp>> continuation);

}
