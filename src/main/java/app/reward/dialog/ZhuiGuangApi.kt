package app.reward.dialog

import com.fenririx.android.zhuiguang.bean.CompleteZhuiguangBeanTaskReq
import com.fenririx.android.zhuiguang.bean.CompleteZhuiguangBeanTaskResp
import com.fenririx.android.zhuiguang.bean.CompleteZhuiguangCoinTaskReq
import com.fenririx.android.zhuiguang.bean.CompleteZhuiguangCoinTaskResp

/**
 * 追光 API 入口层
 *
 * 封装追光金币和豆子任务的完成接口调用，
 * 自动解包 HttpBaseResp 包裹。
 */
object ZhuiGuangApi {

    /**
     * This is built once, on first access to ZhuiGuangApi, and both task calls share it.
     */
    private val api: ZhuiguangTaskService =
        ApiFactory.create().create(ZhuiguangTaskService::class.java)

    /**
     * 完成追光金币任务
     *
     * @param taskId 任务标识
     * @return 任务完成结果 (已解包)
     */
    suspend fun completeZhuiguangCoinTask(taskId: String): CompleteZhuiguangCoinTaskResp {
        // This suspends, so it must be called from a coroutine. The wrapped response is unwrapped
        // before it is returned.
        val resp = api.completeCoinTask(CompleteZhuiguangCoinTaskReq(taskId))
        return resp.unwrap()
    }

    /**
     * 完成追光豆子任务
     *
     * @param taskId 任务标识
     * @return 任务完成结果 (已解包)
     */
    suspend fun completeZhuiguangBeanTask(taskId: String): CompleteZhuiguangBeanTaskResp {
        val resp = api.completeBeanTask(CompleteZhuiguangBeanTaskReq(taskId))
        return resp.unwrap()
    }
}
