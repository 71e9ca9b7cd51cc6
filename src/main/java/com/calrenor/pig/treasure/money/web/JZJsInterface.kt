/*
 * Bridges a WebView page's JavaScript to the hosting Activity: each @JavascriptInterface method is
 * callable from the page, and the WebView invokes these methods on its own background thread.
 * Calls that change the UI go through runOnUi onto the Activity's UI thread, then through
 * resolveJsEvent to the Activity if it implements JZJsEvent. The other calls read configuration,
 * send analytics, show a toast, copy to the clipboard, or return fixed values. The shared state is
 * the Activity reference, which destroyJsInterface clears; after that, UI calls, toast, copy and
 * exit silently do nothing.
 */
package com.calrenor.pig.treasure.money.web

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.webkit.JavascriptInterface
import app.reward.dialog.Analytics
import app.reward.dialog.CustomToast
import app.reward.dialog.EzManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver
import app.reward.dialog.WebServerUrls
import app.reward.dialog.TokenProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.util.HashMap
import org.json.JSONObject

/**
 * 供 WebView 调用的 JS 接口.
 *
 * 实现 LifecycleObserver, 通过 @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) 在生命周期销毁时释放持有的 Activity 引用.
 */
class JZJsInterface(
    activity: Activity?
) : LifecycleObserver {
    /**
     * Mutable and nullable so destroyJsInterface can drop it; every reader copies it into a local
     * or null-checks it before use.
     */
    private var activity: Activity? = activity
    private val gson = Gson()

    /**
     * Read when the posted block runs, not when it is posted; this yields null if the activity was
     * cleared meanwhile or does not implement JZJsEvent, so the ?. call is skipped.
     */
    private fun resolveJsEvent(): JZJsEvent? = activity as? JZJsEvent

    /**
     * The only path from the page to Activity behaviour; it is reached by casting the Activity, so
     * an Activity that does not implement it ignores every forwarded call.
     */
    interface JZJsEvent {
        /** JS showRewardDialog(json) 的对外抽象 */
        fun showRewardDialog(json: Map<String, Any>)

        /** JS launchIncentiveVideo(type, source) 的对外抽象 */
        fun launchIncentiveVideo(type: Int, source: String)

        /** JS showNagaIcoin(count) 的对外抽象 */
        fun showNagaIcoin(count: Int)

        /**
         * Reached from the bridge methods of the same name (hideLoadingView and showLoadingView
         * map to hideLoading and showLoading), always on the UI thread.
         */
        fun hideErrorPage()
        fun showErrorPage()
        fun feedBack()
        fun hideLoading()
        fun showLoading()
        fun showNagaAdPage()
    }

    /**
     * 生命周期对端, 在 ON_DESTROY 清理 activity 引用, 防止泄漏
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyJsInterface() {
        // Once this runs, runOnUi posts nothing, and showToast, copyText and exit return early.
        activity = null
    }

    /** 返回配置服务域名 */
    @JavascriptInterface
    fun getBaseUrl(): String = WebServerUrls.INSTANCE.getBaseUrl()

    /** 读取参数值, 缺省时返回 defaultValue */
    @JavascriptInterface
    fun getParamStringValue(paramName: String, defaultValue: String): String =
        EzManager.INSTANCE.getLocalOrDefault(paramName, defaultValue)

    /**
     * A null name or body drops the event, but an empty or malformed body is still tracked, with a
     * null map.
     */
    @JavascriptInterface
    fun usageByJson(eventName: String?, json: String?) {
        if (eventName == null || json == null) return
        val map: Map<String, Any>? = parseJson(json, UsageMapTypeToken().getType())
        Analytics.INSTANCE.track(eventName, map)
    }

    @JavascriptInterface
    fun showToast(text: String) {
        // Runs on the bridge thread directly rather than through runOnUi.
        val activity = this.activity ?: return
        CustomToast.showToast(activity, text)
    }

    @JavascriptInterface
    fun copyText(content: String) {
        val activity = this.activity ?: return
        // If the service lookup returns null, the copy is skipped without telling the page.
        val clipboardManager = ContextCompat.getSystemService(activity, ClipboardManager::class.java) ?: return
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", content))
    }

    @JavascriptInterface
    fun hideErrorPage() {
        runOnUi { resolveJsEvent()?.hideErrorPage() }
    }

    @JavascriptInterface
    fun showErrorPage() {
        runOnUi { resolveJsEvent()?.showErrorPage() }
    }

    @JavascriptInterface
    fun feedBack() {
        runOnUi { resolveJsEvent()?.feedBack() }
    }

    @JavascriptInterface
    fun hideLoadingView() {
        runOnUi { resolveJsEvent()?.hideLoading() }
    }

    @JavascriptInterface
    fun requestWXAuth() {
    }

    /**
     * Returns true on every call, whatever the state.
     */
    @JavascriptInterface
    fun isLogin(): Boolean = true

    @JavascriptInterface
    fun showLoadingView() {
        runOnUi { resolveJsEvent()?.showLoading() }
    }

    @JavascriptInterface
    fun showNagaAdPage() {
        runOnUi { resolveJsEvent()?.showNagaAdPage() }
    }

    @JavascriptInterface
    fun doTask(taskId: String) {
    }

    @JavascriptInterface
    fun launchLoginPage(source: String, @Suppress("UNUSED_PARAMETER") extra: String?) {
    }

    @JavascriptInterface
    fun getUserNickName(): String = ""

    @JavascriptInterface
    fun getUserAvatar(): String = ""

    @JavascriptInterface
    fun syncTodayStepRecords() {
    }

    @JavascriptInterface
    fun getNativeDrinkWaterTimes(): Int = 0

    @JavascriptInterface
    fun getNativeSteps(): Int = 0

    @JavascriptInterface
    fun getNativeStepsTarget(): Int = 0

    @JavascriptInterface
    fun getCooTekToken(): String = TokenProvider.getToken()

    @JavascriptInterface
    fun weChatSync() {
        // Posts WeChatSyncAction, whose invoke body is empty.
        runOnUi(WeChatSyncAction)
    }

    /**
     * 获取电池状态
     */
    @JavascriptInterface
    fun getBatteryStatus(): String = "disconnect"

    /**
     * 获取电池电量
     */
    @JavascriptInterface
    fun getBatteryPower(): String = "0"

    /* ---------- JSON 回调 ---------- */

    @JavascriptInterface
    fun showRewardDialog() {
        // This no-argument overload sends an empty map, so the Activity handler runs without
        // parameters.
        val json = HashMap<String, Any>()
        runOnUi { resolveJsEvent()?.showRewardDialog(json) }
    }

    @JavascriptInterface
    fun showRewardDialog(json: String) {
        // Parsing happens inside the posted block; for example, an empty string makes parseJson
        // return null, so nothing is forwarded.
        runOnUi {
            // The target is HashMap<String, Any>, so Gson reads JSON numbers as Double; for
            // example, {"coin":5} arrives as 5.0.
            val typeToken = StringMapTypeToken().getType()
            val map: Map<String, Any>? = parseJson(json, typeToken)
            if (map != null) resolveJsEvent()?.showRewardDialog(map)
        }
    }

    @JavascriptInterface
    fun launchIncentiveVideo(type: Int, source: String) {
        runOnUi { resolveJsEvent()?.launchIncentiveVideo(type, source) }
    }

    @JavascriptInterface
    fun showNagaIcoin(count: Int) {
        runOnUi { resolveJsEvent()?.showNagaIcoin(count) }
    }

    @JavascriptInterface
    fun jumpPage(path: String, paramJson: String) {
        // Posts JumpPageAction, whose invoke body is empty; path and paramJson are not passed on.
        runOnUi(JumpPageAction)
    }

    @JavascriptInterface
    fun idiomIsNew(): String = "1"

    /**
     * Builds a new JSON object on each call; the page gets the string {"coin_to_cash":"0"}.
     */
    @JavascriptInterface
    fun idiomTestInfo(): String =
        JSONObject().apply {
            put("coin_to_cash", "0")
        }.toString()

    @JavascriptInterface
    fun achiType(): String = "2"

    @JavascriptInterface
    fun coinWheelOpt(): String = "0"

    /**
     * Every value is put as a string, so the page receives quoted values rather than numbers.
     */
    @JavascriptInterface
    fun coinWheelQuota(): String = JSONObject().apply {
        put("enable_coin_wheel_opt", "3")
        put("withdraw_3000_v5", "0")
        put("gold_bean_task_expand", "1")
    }.toString()

    @JavascriptInterface
    fun coinWheelType(): String = "4"


    /**
     * Same pattern: a fixed JSON object whose values are all strings, serialised on each call.
     */
    @JavascriptInterface
    fun incentive100Opt(): String = JSONObject().apply {
        put("enable_incentive_100_opt", "1")
        put("enable_incentive_100_opt_new", "0")
        put("withdraw_3000_v5", "0")
        put("reinstall_day", "1")
        put("hundred_red_pocket_v2", "0")
    }.toString()

    /**
     * 红包5.88
     */
    @JavascriptInterface
    fun redPackage588UiOptType(): String = "1"

    /**
     * vip组
     */
    @JavascriptInterface
    fun vipGroupType(): String = JSONObject().apply {
        put("group_type", "1")
    }.toString()

    @JavascriptInterface
    fun mealBenefitTestInfo(): String = JSONObject().apply {
        put("meal_benefit_opt", "1")
        put("coin_num_change", "0")
    }.toString()

    /**
     * 分享到微信
     */
    @JavascriptInterface
    fun shareTextToWechat(content: String, scene: Int, failMsg: String) {
    }

    /**
     * 分享网页到微信
     */
    @JavascriptInterface
    fun shareWebToWechat(url: String, title: String, desc: String, scene: Int, failMsg: String) {
    }

    @JavascriptInterface
    fun showIdiomDialog(json: String) {
    }

    @JavascriptInterface
    fun exit() {
        // Does nothing once the activity reference has been cleared.
        this.activity?.finish()
    }

    /* ---------- 工具方法 ---------- */

    private fun <T> parseJson(raw: String?, type: Type?): T? {
        // Returns null when type is null, when raw is null or empty, or when the JSON is
        // malformed; only JsonSyntaxException is caught, so other Gson exceptions reach the
        // caller. The cast to T is unchecked.
        try {
            if (type != null && !TextUtils.isEmpty(raw)) {
                return gson.fromJson<T>(raw, type)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return null
    }

    private fun runOnUi(block: () -> Unit) {
        // Snapshot of the field, so a concurrent destroy cannot null it between the check and the
        // call; runOnUiThread runs the block at once if already on the UI thread, otherwise it
        // posts it.
        val activity = this.activity
        activity?.runOnUiThread { block() }
    }

}
