/*
 * Exposes native actions to JavaScript running in a WebView: each @JavascriptInterface method can
 * be called from page script. Calls that touch the UI are posted to the activity's UI thread and
 * passed on to the activity, but only when the activity implements JsEvent; otherwise they do
 * nothing. The nullable activity and webView fields are the shared state. After release clears
 * them, every call that depends on them silently does nothing. Most query methods return fixed
 * values, and analytics payloads are parsed from JSON with Gson before they are tracked.
 */
package app.reward.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.LinkedList
import java.util.Queue
import org.json.JSONObject

/**
 * 现金提现 WebView JavaScript 桥接接口
 *
 * 提供 JS 与 Native 通信能力:
 * - 页面导航与跳转
 * - 激励视频广告播放
 * - 剪贴板操作
 * - 吐司与对话框展示
 * - 事件上报
 * - Token 与配置查询
 */
open class CashWithdrawJsInterface(
    private var activity: Activity?,
    private var webView: WebView?,
) {
    /** 待处理的素材队列 */
    private val pendingRequests: Queue<ZGMaterial> = LinkedList()

    /** JSON 解析器 */
    private val gson = Gson()

    // ── 公共接口 ──────────────────────────────────────────

    /**
     * 获取队列头部的素材，但不取出
     * @return 队列头部的素材，队列为空时返回 null
     */
    fun peekRequest(): ZGMaterial? = pendingRequests.peek()

    /**
     * 释放 JS 接口引用，避免内存泄漏
     */
    open fun release() {
        // Bridge methods run on a WebView background thread and can still arrive after release, so
        // nulling activity here turns every later activity?. call and postToUiThread call into a
        // no-op.
        activity = null
        // Removal only matches an interface that was registered under exactly this name.
        webView?.removeJavascriptInterface("CashWithdrawInterface")
        webView = null
    }

    /**
     * 将队列头部的素材出队
     */
    fun pollRequest() {
        // On an empty queue poll returns null, which is discarded, so the call has no effect.
        pendingRequests.poll()
    }

    /**
     * 通知 JS 侧页面已恢复可见，触发 resumeCallback 回调
     */
    fun notifyResume() {
        // evaluateJavascript must be called on the UI thread. The if guard keeps the script from
        // throwing when the page has not defined window.resumeCallback. A null result callback
        // discards the script's return value.
        webView?.evaluateJavascript(
            "javascript:if(window.resumeCallback){window.resumeCallback();}",
            null
        )
    }

    // ── JS 接口集合 (@JavascriptInterface) ────────────────

    @JavascriptInterface
    fun encrypt(method: String, data: String): String {
        return data
    }

    @JavascriptInterface
    fun exit() {
        // Finishes the host activity directly; after release this does nothing.
        activity?.finish()
    }

    @JavascriptInterface
    fun jumpPage(path: String, paramJson: String) {
        // Neither path nor paramJson is read; the only effect is finishing the activity on the UI
        // thread.
        postToUiThread {
            activity?.finish()
        }
    }

    @JavascriptInterface
    fun usageByJson(eventName: String?, paramJson: String?) {
        // JavaScript can pass null or undefined for String parameters, and either one stops the
        // event from being tracked.
        if (eventName == null || paramJson == null) return
        // The anonymous TypeToken subclass keeps the generic HashMap<String, Any> type, which
        // erasure would otherwise lose. Gson then turns JSON numbers into Double, so {"n":5}
        // tracks n as 5.0.
        val type = object : TypeToken<HashMap<String, Any>>() {}.type
        // parseJson returns null for zero-length or malformed JSON, and the event is still tracked
        // with null params.
        val params: HashMap<String, Any>? = parseJson(paramJson, type)
        Analytics.INSTANCE.track(eventName, params)
    }

    @JavascriptInterface
    fun goToCheckin() {
    }

    @JavascriptInterface
    fun jumpToLuckyWheel() {
    }

    @JavascriptInterface
    fun shareToWechatWeb(url: String, title: String, desc: String, errCode: Int, failMsg: String) {
    }

    @JavascriptInterface
    fun shareToWechatText(content: String, errCode: Int, failMsg: String) {
    }

    @JavascriptInterface
    fun setLoadingViewVisible(visible: Boolean) {
        // Loading views must change on the UI thread. If the activity is not a JsEvent, nothing is
        // shown or hidden.
        postToUiThread {
            if (visible) {
                asJsEvent()?.showLoading()
            } else {
                asJsEvent()?.hideLoading()
            }
        }
    }

    @JavascriptInterface
    fun syncTodayStepRecords() {
    }

    @JavascriptInterface
    fun requestWXAuth() {
    }

    @JavascriptInterface
    fun getUserNickName(): String = ""

    @JavascriptInterface
    open fun getCooTekToken(): String {
        // open, so a subclass can supply the token in another way; here it is whatever
        // TokenProvider returns.
        return TokenProvider.getToken()
    }

    @JavascriptInterface
    fun getDeviceState(): String = ""

    @JavascriptInterface
    fun getUserAvatar(): String = ""

    @JavascriptInterface
    fun getNativeSteps(): Int = 0

    @JavascriptInterface
    fun getNativeDrinkWaterTimes(): Int = 0

    @JavascriptInterface
    fun getFirstInstallTime(): Long = 0L

    @JavascriptInterface
    fun showToast(text: String) {
        // Runs on the calling thread, not through postToUiThread, and does nothing once activity
        // is null.
        activity?.let { ToastKt.showToast(it, text, 0) }
    }

    @JavascriptInterface
    fun withdrawType(): String = "0"

    @JavascriptInterface
    fun getZGMaterial() {
        postToUiThread {
        }
    }

    @JavascriptInterface
    fun getNativeStepsTarget(): Int = 0

    @JavascriptInterface
    fun withdrawSm(withdrawAmount: String, withdrawAccountId: String) {
        // Only the withdraw date is recorded; the amount and account id are not used.
        WithdrawGuideHelper.INSTANCE.recordWithdrawDate()
    }

    @JavascriptInterface
    fun isLogin(): Boolean = true

    @JavascriptInterface
    fun allowRequestMaterial(): Boolean = false

    @JavascriptInterface
    fun installTaskStatus(): String = "-1"

    @JavascriptInterface
    fun showInstallTaskDialog(source: String) {
    }

    @JavascriptInterface
    fun cashWithdrawVideoType(): String = "2"

    @JavascriptInterface
    fun showZhuiGuangDialogClose() {
    }

    @JavascriptInterface
    fun hideZhuiGuangDialog() {
    }

    @JavascriptInterface
    fun launchIncentiveVideo(source: String, place: Int) {
        postToUiThread {
            // source and place are forwarded unchanged to the host activity's handler.
            asJsEvent()?.launchIncentiveVideo(source, place)
        }
    }

    @JavascriptInterface
    fun launchLoginPage(source: String, params: String) {
    }

    @JavascriptInterface
    fun launchLoginPage(source: String) {
    }

    @JavascriptInterface
    fun feedBack() {
        // The click is reported before the activity check, so it is counted even when no feedback
        // screen can be opened.
        FeedbackTracker.INSTANCE.reportFeedbackClick("withdraw")
        activity?.let { FeedbackLauncher.launch(it) }
    }

    @JavascriptInterface
    fun showNormalErrorDialog() {
        // Calls runOnUiThread directly, which has the same effect as postToUiThread.
        activity?.runOnUiThread {
            asJsEvent()?.showErrorDialog()
        }
    }

    @JavascriptInterface
    fun cashWithdrawOpt(): String = "1"

    @JavascriptInterface
    fun cashWithdrawQuota(): String {
        // A new object is built on every call, so JavaScript receives a JSON string in which every
        // listed key maps to "0" or "1".
        val testInfo = JSONObject().apply {
            put("withdraw_bean_opt", "0")
            put("cash_out_30_sucess_guide", "1")
            put("withdraw_3000_v4", "0")
            put("check_in_withdraw_goods", "0")
            put("withdraw_times_sign", "0")
            put("withdraw_3000_v5", "0")
            put("gold_bean_task_expand", "1")
            put("bean_tips", "0")
            put("with_draw_naga", "0")
            put("coin_to_cash", "0")
            put("bean_entry_guide", "0")
            put("COFFERS", "0")
        }
        return testInfo.toString()
    }

    @JavascriptInterface
    fun canShowCoinRedeem(): Boolean = false

    @JavascriptInterface
    fun getUserNative(): Int = 0

    @JavascriptInterface
    fun getBaseUrl(): String = WebServerUrls.INSTANCE.baseUrl

    @JavascriptInterface
    fun copyText(content: String) {
        // getSystemService may return null, which is why the cast is nullable; in that case
        // nothing is copied.
        activity?.let { act ->
            val clipboard = act.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                as ClipboardManager?
            clipboard?.setPrimaryClip(
                ClipData.newPlainText("label", content)
            )
            // The toast is shown whether or not the clipboard was available.
            CustomToast.create(act, "复制成功", 0).show()
        }
    }

    @JavascriptInterface
    fun showMaterialDialog(source: String, placement: Int) {
        postToUiThread {
            // The match is exact and case-sensitive, so for example "zg" falls to the else branch.
            // The four host methods have empty default bodies, so an activity that does not
            // override them shows nothing.
            when (source) {
                "ZG" -> asJsEvent()?.showZgMaterialDialog(placement)
                "NAGA" -> asJsEvent()?.showNagaDialog(placement)
                "NAGA_WITHDRAW" -> asJsEvent()?.showNagaWithdrawDialog(placement)
                "ZG_WITHDRAW" -> asJsEvent()?.showZgWithdrawDialog(placement)
                else -> { /* 未知 ID 不做处理 */ }
            }
        }
    }

    @JavascriptInterface
    fun launchSimpleIncentiveVideo(source: String) {
        postToUiThread {
            // JsEvent gives this an empty default body, so hosts that do not override it ignore
            // the request.
            asJsEvent()?.launchSimpleIncentiveVideo(source)
        }
    }

    // ── 内部工具方法 ──────────────────────────────────────

    /**
     * 安全地将 JSON 字符串解析为指定类型的对象
     * @return 解析成功返回目标对象，失败返回 null
     */
    private fun <T> parseJson(json: String, typeToken: Type?): T? {
        // Only JsonSyntaxException is caught; any other exception from Gson reaches the caller.
        try {
            // A zero-length json or a missing type returns null before Gson is called.
            if (typeToken == null || TextUtils.isEmpty(json)) return null
            // The cast is not checked here: if the caller's T does not match typeToken, the
            // ClassCastException happens at the caller's assignment.
            @Suppress("UNCHECKED_CAST")
            return gson.fromJson<T>(json, typeToken)
        } catch (e: JsonSyntaxException) {
            // 解析失败时打印异常并返回 null
            e.printStackTrace()
        }
        // Reached only after a syntax error was caught and printed.
        return null
    }

    /** 切换到 UI 线程执行 */
    private fun postToUiThread(action: () -> Unit) {
        // runOnUiThread runs the action at once when already on the UI thread and posts it
        // otherwise. With activity null the action is dropped without notice.
        activity?.runOnUiThread { action() }
    }

    /** 将 activity 转为 JsEvent 接口，失败返回 null */
    private fun asJsEvent(): JsEvent? = activity as? JsEvent

    // ── JsEvent 回调接口 ──────────────────────────────────

    /**
     * JS 桥接事件回调接口
     * 宿主 Activity 需实现此接口以响应 JS 调用
     */
    interface JsEvent {
        /** 显示激励视频广告 */
        fun launchIncentiveVideo(source: String, place: Int)

        /** 显示简单激励视频 */
        fun launchSimpleIncentiveVideo(source: String) {}

        /** 显示加载中状态 */
        fun showLoading()

        /** 隐藏加载中状态 */
        fun hideLoading()

        /** 显示错误提示对话框 */
        fun showErrorDialog()

        /** 显示 ZG 素材对话框 */
        fun showZgMaterialDialog(place: Int) {}

        /** 显示 Naga 素材对话框 */
        fun showNagaDialog(place: Int) {}

        /** 显示 Naga 提现对话框 */
        fun showNagaWithdrawDialog(place: Int) {}

        /** 显示 ZG 提现对话框 */
        fun showZgWithdrawDialog(place: Int) {}

        /** 提现结果 */
        fun onWithdrawResult(success: Int) {}
    }

    companion object
}
