/*
 * Hosts the cash-withdrawal web page in a full-screen WebView and links it to native reward flows
 * through a JavaScript bridge. onCreate builds the page URL from intent extras and loads it. The
 * WebView and chrome clients then switch between a loading overlay, the page and an error view.
 * Page script calls back through CashWithdrawJsInterface.JsEvent to show loaders, ads and dialogs,
 * and the activity answers by evaluating global JavaScript callbacks on the same WebView. Fields
 * such as currentUrl, loadSucceeded and errorShown carry state from loading through result
 * handling, back handling and the exit report in onDestroy.
 */
package com.fenririx.android.withdraw_impl

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.reward.dialog.AdLoadingCallback
import app.reward.dialog.AppFacade
import app.reward.dialog.BaseActivity
import app.reward.dialog.CashWithdrawApi
import app.reward.dialog.CashWithdrawJsInterface
import timber.log.Timber
import app.reward.dialog.MaterialLoader
import app.reward.dialog.RewardDialog
import shared.common.core.util.H5UrlConfig
import app.reward.dialog.SoftInputAdjuster
import app.reward.dialog.TaskCountDownDialog
import app.reward.dialog.ViewAnimations
import app.reward.dialog.WebViewPageTimer
import app.reward.dialog.WithdrawCashDialog
import app.reward.dialog.WithdrawTracker
import app.reward.dialog.setVisible
import com.fenririx.android.uicomponents.CommonLoadingView
import com.fenririx.android.uicomponents.CommonWebErrorView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

class CashWithdrawWebActivity : BaseActivity(), CashWithdrawJsInterface.JsEvent {
    /**
     * Built on first use. It looks up web_view, so it can only be touched after setContentView;
     * setupWebView first reaches it when it adds the bridge.
     */
    private val webBridge by lazy {
        CashWithdrawJsInterface(this, this.findViewById(R.id.web_view))
    }
    /**
     * One random id per activity instance. It is appended to the page URL and sent with both the
     * start and the exit load reports.
     */
    private val h5SessionId by lazy { UUID.randomUUID().toString() }
    private val tracker by lazy { WebViewPageTimer() }
    /**
     * Kept so onResume can refresh the ticket dialog's UI each time the activity returns to the
     * foreground.
     */
    private var ticketDialog: RewardDialog? = null
    private var currentUrl: String? = null
    private var cashDialog: WithdrawCashDialog? = null
    /**
     * Read from the "isBean" extra in setupWebView. It changes the URL's source and fragment, and
     * makes back skip the page's onBack hook.
     */
    private var isBeanMode = false
    private var nagaPending = false
    private var nagaWithdrawPending = false
    /**
     * Set by the first showErrorDialog call. After that, later errors are ignored and back
     * finishes the activity at once.
     */
    private var errorShown = false

    /**
     * Re-evaluated on each read through H5UrlConfig.isDev(). It is used only when the intent has
     * no "url" extra.
     */
    private val defaultUrl: String
        get() = if (H5UrlConfig.isDev()) {
            "https://ime.game-host.example/game/webpage/dev/goldPig/cash-out/index.html"
        } else {
            "https://ime.cdn.game-host.example/game/webpage/goldPig/cash-out/index.html"
        }
    /**
     * js回调的声明函数
     */
    override fun showLoading() {
        findViewById<CommonLoadingView>(R.id.ad_loading_view)?.show()
    }

    /**
     * js回调的声明函数
     */
    override fun hideLoading() {
        findViewById<CommonLoadingView>(R.id.ad_loading_view)?.hide()
    }

    /**
     * 隐藏loading布局
     */
    private fun hideLoadingView() {
        // This full-page overlay follows page loads. It is separate from ad_loading_view, which
        // the bridge and the ad flow toggle.
        findViewById<LinearLayout>(R.id.loading_layout).visibility = View.GONE
        findViewById<ImageView>(R.id.img_loading)?.clearAnimation()
    }

    /**
     * 显示loading布局
     */
    private fun showLoadingView() {
        findViewById<LinearLayout>(R.id.loading_layout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_loading)?.let {
            ViewAnimations.startRotateAnimation(it, 1000)
        }
    }

    /**
     * js回调的声明函数
     * 显示错误页面
     */
    override fun showErrorDialog() {
        // Both onReceivedError overloads can call this. The guard means only the first call hides
        // the WebView and reveals the error layout.
        if (errorShown) {
            return
        }
        errorShown = true
        val webView = findViewById<WebView>(R.id.web_view)
        if (null != webView) {
            webView.setVisible(false)
        }
        val errorView = findViewById<View>(R.id.error_layout)
        if (null != errorView) {
            errorView.setVisible(true);
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return
            }
            // Only a successful result whose data has an "action" extra reloads. currentUrl is the
            // full URL built in setupWebView, so the sessionId and source parameters survive the
            // reload.
            if (data.getStringExtra("action") != null) {
                //重新加载现金提现地址
                val waitingUrl = currentUrl
                waitingUrl?.let {
                    val webView = findViewById<WebView>(R.id.web_view)
                    webView.loadUrl(waitingUrl)
                }
            }
        }
    }

    /**
     * webView返回时的拦截式处理
     */
    override fun onBackPressed() {
        // The error view takes priority. Bean mode then uses plain back handling, and only the
        // remaining case asks the page.
        if (errorShown) {
            this.finish()
            return
        }
        if (isBeanMode) {
            super.onBackPressed()
            return
        }
        /**
         * 调用js的onBack方法
         */
        val webView = this.findViewById<WebView>(R.id.web_view)
        // The script evaluates to whatever window.onBack returns. Only the literal result "false"
        // keeps the activity open; any other result, including a page without the hook, runs the
        // default back handling.
        webView?.evaluateJavascript("javascript:if(window.onBack){window.onBack();}",
                ValueCallback<String?> { value ->
                    Timber.d("js callback value = " + value)
                    if (value != "false") {
                        super@CashWithdrawWebActivity.onBackPressed()
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.onPageCreate("cash_withdraw")
        // requestWindowFeature has to run before setContentView, so the window is set up first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_cash_withdraw_web)
        SoftInputAdjuster.attach(this)
        val errorView = findViewById<CommonWebErrorView>(R.id.error_layout)
        // Closing the error view finishes the activity instead of retrying the load.
        errorView.setOnClose { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        setupWebView(webView)
        tracker.onPageStart()
    }

    /**
     * 设置webview配置
     */
    private fun setupWebView(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Success is recorded here only when the finished URL equals the built URL.
                // onProgressChanged can still set it once progress reaches 100.
                if (currentUrl == url) {
                    loadSucceeded = true
                }
                hideLoadingView()
                if (webView.progress == 100) {
                    tracker.onLoadFinished()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                tracker.onLoadStarted()
                showLoadingView()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // From API 23 the request-based overload below handles errors. This older overload
                // therefore acts only on earlier versions, where it both shows the error view and
                // reports.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return
                }
                showErrorDialog()
                WebViewPageTimer.INSTANCE.reportLoadError(CashWithdrawWebActivity::class.java.simpleName, failingUrl, errorCode, description)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures switch to the error view. Failed subresources are
                // reported but leave the page visible.
                if (request?.isForMainFrame == true) {
                    showErrorDialog()
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    WebViewPageTimer.INSTANCE.reportLoadError(CashWithdrawWebActivity::class.java.simpleName,
                            request?.url?.toString(), error?.errorCode, error?.description?.toString())
                }
            }
        }
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Reaching 100 counts as a successful load whatever the current URL is.
                if (newProgress >= 100) {
                    loadSucceeded = true
                    hideLoadingView()
                }
            }
        })
        webView.isHorizontalScrollBarEnabled = false //水平不显示滚动
        webView.isVerticalScrollBarEnabled = true //垂直显示滚动
        webView.settings.javaScriptEnabled = true
        webView.settings.setPluginState(WebSettings.PluginState.ON)
        // A text zoom of 100 keeps page text at its designed size regardless of system font
        // scaling.
        webView.settings.textZoom = 100 //设置webview字体大小不随系统大小变化。
        webView.settings.domStorageEnabled = true
        webView.settings.setDatabaseEnabled(true)
        webView.settings.setDatabasePath(this.getApplicationContext().getCacheDir().absolutePath)
        if (Build.VERSION.SDK_INT >= 21) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        //添加js方法桥接
        webView.addJavascriptInterface(webBridge, "CashWithdrawInterface")
        isBeanMode = intent.getBooleanExtra("isBean", false)
        // Example: with no "url" extra, isBean true and session id S, the result is the default
        // URL plus ?sessionId=S&source=golden_bean#/golden-bean.
        var waitingUrl = intent.getStringExtra("url") ?: defaultUrl
        //添加参数来sessionId
        waitingUrl = Uri.parse(waitingUrl).buildUpon()
                .appendQueryParameter("sessionId", h5SessionId).toString()
        // In bean mode the "source" extra is ignored. A null or empty source adds no parameter,
        // but it is still passed to reportWithdrawView.
        var source = if (isBeanMode) "golden_bean" else intent.getStringExtra("source")
        if (!source.isNullOrEmpty()) {
            waitingUrl = Uri.parse(waitingUrl).buildUpon().appendQueryParameter("source", source).toString()
        }
        if (isBeanMode) {
            // Plain string concatenation puts the fragment after the query parameters, at the end
            // of the URL.
            waitingUrl += "#/golden-bean"
        }
        // Saved before loading. onPageFinished compares against it, onActivityResult reloads it
        // and onDestroy reports it.
        currentUrl = waitingUrl
        webView.loadUrl(waitingUrl)
        WebViewPageTimer.INSTANCE.reportStartLoad(CashWithdrawWebActivity::class.java.simpleName, waitingUrl, h5SessionId)
        WithdrawTracker.INSTANCE.reportWithdrawView(source, null, null)
    }

    private fun notifyIncentiveFinish(adSpace: String) {
        val webView = findViewById<WebView>(R.id.web_view)
        // Calls the page's global onIncentiveFinish with adSpace as a single-quoted string
        // argument. No result callback is used.
        webView?.evaluateJavascript("javascript:onIncentiveFinish('${adSpace}')", null)
    }

    fun notifyMaterialFinish(source: String) {
        val webView = findViewById<WebView>(R.id.web_view)
        // The page is called only if it defines window.onMaterialFinishCallback. The source is
        // passed as a single-quoted string.
        webView?.evaluateJavascript("javascript:if(window.onMaterialFinishCallback){window.onMaterialFinishCallback('${source}');}", null)
    }

    private var loadSucceeded = false
    override fun onDestroy() {
        // The exit report goes first, while currentUrl and loadSucceeded still describe the
        // session. After that, the bridge is released and the WebView is emptied, cleared and
        // destroyed before super.onDestroy.
        WebViewPageTimer.INSTANCE.reportExitLoad(CashWithdrawWebActivity::class.java.simpleName, currentUrl, loadSucceeded, h5SessionId)
        webBridge.release()
        val webView = findViewById<WebView>(R.id.web_view)
        webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView?.clearHistory()
        webView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The bridge is told about every resume. Both kept dialogs then refresh their UI.
        webBridge.notifyResume()
        ticketDialog?.updateUi()
        cashDialog?.updateUi()
        if (nagaPending) {
            notifyMaterialFinish("NAGA")
            nagaPending = false
        }
        if (nagaWithdrawPending) {
            nagaWithdrawPending = false
            notifyMaterialFinish("NAGA_WITHDRAW")
        }
    }

    override fun onStop() {
        super.onStop()
        // Sends both navigation requests every time the activity stops, not only when it finishes.
        AppFacade.navigate("/updateCoin").send()
        AppFacade.navigate("/updateCash").send()
    }

    override fun launchSimpleIncentiveVideo(adSpace: String) {
        super.launchSimpleIncentiveVideo(adSpace)
    }

    /**
     * js回调的声明函数
     * 加载广告
     */
    override fun launchIncentiveVideo(adSpace: String, place: Int) {
        // The ad request is always tagged as a bean task. Its loading callback drives the same
        // ad_loading_view as the bridge's showLoading and hideLoading.
        val eventParams = mapOf(
                "isBeanTask" to true
        )
        val loadingCallback = object : AdLoadingCallback {
            override fun showLoading() {
                findViewById<CommonLoadingView>(R.id.ad_loading_view)?.show()
            }

            override fun hideLoading() {
                findViewById<CommonLoadingView>(R.id.ad_loading_view)?.hide()
            }
        }
        // On a true result, the coroutine waits 1000 ms in lifecycleScope and then completes the
        // gold-bean task. A failure is only printed, and the page is notified either way. A false
        // result does nothing.
        MaterialLoader.INSTANCE.fetchMaterial(this, 1, eventParams, loadingCallback) { result ->
            if (result) {
                lifecycleScope.launch {
                    delay(1000)
                    try {
                        CashWithdrawApi.completeGoldBeanTask()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    notifyIncentiveFinish(adSpace)
                }
            }
        }
    }

    /**
     * js回调的声明函数
     * 显示材料包弹窗
     */
    override fun showZgMaterialDialog(gold: Int) {
        super.showZgMaterialDialog(gold)
        // The task info comes from peekRequest, which leaves the request queued. It is removed by
        // pollRequest only when the countdown finishes, just after the page is notified with "ZG".
        val dialog = RewardDialog(this).apply {
            setPageId("ticket_page")
            setTaskInfo(webBridge.peekRequest())
            setListener(object : TaskCountDownDialog.Listener {
                override fun onFinished() {
                    notifyMaterialFinish("ZG")
                    webBridge.pollRequest()
                    this@apply.dismiss()
                }

                override fun onTick(remaining: Int) {}
            })
            // Integer division, so a gold value of 250 shows 2 coins.
            setCoinCount(gold / 100)
            setWinner(true)
            setInstallCallback { view -> onCountDownClick(view) }
            show()
        }
        ticketDialog = dialog
        // Runs after show(), so the page learns the dialog is open only once it is displayed.
        notifyMaterialDialog("ZG",true)
    }

    /**
     * 响应js方法
     */
    fun notifyMaterialDialog(source: String, isShow: Boolean) {
        val webView = findViewById<WebView>(R.id.web_view)
        // isShow is written into the script as the quoted string 'true' or 'false', not as a
        // boolean.
        webView?.evaluateJavascript("javascript:if(window.onMaterialDialogCallback){window.onMaterialDialogCallback('${source}','${isShow}');}", null)
    }

    /**
     * js回调的声明函数
     * 显示提现弹窗
     */
    override fun showZgWithdrawDialog(amount: Int) {
        super.showZgWithdrawDialog(amount)
        // The amount is scaled to a float, so 250 becomes 2.5.
        showWithdrawDialog(amount / 100f, false)
        notifyMaterialDialog("ZG_WITHDRAW",true)
    }

    /**
     * js回调的声明函数
     */
    override fun showNagaDialog(amount: Int) {
        super.showNagaDialog(amount)
    }

    private fun showWithdrawDialog(amount: Float, showResult: Boolean) {
        // Follows the same peek-then-poll pattern as the ticket dialog. The request is removed
        // only after the countdown finishes and the page is notified with "ZG_WITHDRAW".
        val dialog = WithdrawCashDialog(this)
        dialog.setAmount(amount)
        dialog.setListener(object : TaskCountDownDialog.Listener {
            override fun onFinished() {
                notifyMaterialFinish("ZG_WITHDRAW")
                webBridge.pollRequest()
                dialog.dismiss()
            }

            override fun onTick(remaining: Int) {}
        })
        dialog.setActionClickListener { view -> dialog.onCountDownClick(view) }
        dialog.setDismissListener {}
        dialog.showWithdraw(webBridge.peekRequest(), "withdraw")
        // Kept so onResume can refresh this dialog's UI.
        cashDialog = dialog
    }

    override fun showNagaWithdrawDialog(amount: Int) {
        super.showNagaWithdrawDialog(amount)
    }

    override fun onWithdrawResult(success: Int) {
        super.onWithdrawResult(success)
        // After the base handling of a withdrawal result, the bridge gets the same resume
        // notification that onResume sends.
        webBridge.notifyResume()
    }

    companion object {}
}
