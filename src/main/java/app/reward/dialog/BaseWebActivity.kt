package app.reward.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calrenor.pig.treasure.money.R
import com.calrenor.pig.treasure.money.web.JZJsInterface
import com.fenririx.android.uicomponents.CommonLoadingView
import com.fenririx.android.uicomponents.CommonWebErrorView

/**
 * Game web page: a WebView with the JZJsInterface bridge (JS name "JZInterface"), the page's
 * loading and error views, and the rewarded ad the page asks for. A subclass names the page and
 * its URL and takes the page's data, each through the hook name it overrides; each hook of a
 * group falls back to the next, so one override per group is enough.
 */
abstract class BaseWebActivity : ViewCacheActivity(), JZJsInterface.JZJsEvent, AdLoadingCallback {
    private val tracker = WebViewPageTimer()

    abstract fun getPageName(): String

    open fun getUrl(): String? = getPageUrl()

    open fun getPageUrl(): String? = getStartUrl()

    open fun getStartUrl(): String? = null

    /**
     * The page's showRewardDialog(json) data.
     */
    open fun onEvent(data: Map<String, Any>) = handleParams(data)

    open fun handleParams(data: Map<String, Any>) = setParams(data)

    open fun setParams(data: Map<String, Any>) = handleData(data)

    open fun handleData(data: Map<String, Any>) {}

    open fun getView(id: Int): View? = findCachedView(id)

    /**
     * The page kind. Every kind uses the same layout.
     */
    open fun getPageType(): Int = getViewMode()

    open fun getViewMode(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    open fun isFullScreen() = true

    open fun isCloseable() = false

    open fun isSwipeEnabled() = true

    open fun getIncentiveId() = ""

    /**
     * The page's rewarded ad ended with the reward.
     */
    open fun onIncentiveFinish(position: Int, source: String) = finishIncentive(source)

    open fun finishIncentive(source: String) {
        (getView(R.id.web_view) as WebView?)?.evaluateJavascript("javascript:onIncentiveFinish('${source}')", null)
    }

    open fun onReset() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.onPageCreate(getPageName())
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        setContentView(R.layout.activity_cash_withdraw_web)
        (getView(R.id.error_layout) as CommonWebErrorView).setOnClose { finish() }
        val webView = getView(R.id.web_view) as WebView
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                tracker.onLoadStarted()
                getView(R.id.loading_layout)?.setVisible(true)
                getView(R.id.img_loading)?.let { ViewAnimations.startRotateAnimation(it, 1000) }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                tracker.onLoadFinished()
                getView(R.id.loading_layout)?.setVisible(false)
                getView(R.id.img_loading)?.clearAnimation()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) {
                    showErrorPage()
                }
            }
        }
        webView.webChromeClient = WebChromeClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.textZoom = 100
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        val jsInterface = JZJsInterface(this)
        webView.addJavascriptInterface(jsInterface, "JZInterface")
        // Drops the bridge's activity on ON_DESTROY (JZJsInterface_LifecycleAdapter).
        lifecycle.addObserver(jsInterface)
        webView.loadUrl(getUrl() ?: "")
        tracker.onPageStart()
    }

    override fun onDestroy() {
        (getView(R.id.web_view) as WebView?)?.destroy()
        super.onDestroy()
    }

    override fun showRewardDialog(json: Map<String, Any>) = onEvent(json)

    /**
     * Shows a rewarded ad (placement 1); when it ends with the reward the page hears of it through
     * onIncentiveFinish.
     */
    override fun launchIncentiveVideo(type: Int, source: String) {
        MaterialLoader.INSTANCE.fetchMaterial(this, 1, null, this) { result ->
            if (result) {
                onIncentiveFinish(type, source)
            }
        }
    }

    override fun showNagaIcoin(count: Int) {}

    override fun hideErrorPage() {
        getView(R.id.error_layout)?.setVisible(false)
        getView(R.id.web_view)?.setVisible(true)
    }

    override fun showErrorPage() {
        getView(R.id.web_view)?.setVisible(false)
        getView(R.id.error_layout)?.setVisible(true)
    }

    override fun feedBack() = FeedbackLauncher.launch(this)

    override fun hideLoading() = (getView(R.id.ad_loading_view) as CommonLoadingView).hide()

    override fun showLoading() = (getView(R.id.ad_loading_view) as CommonLoadingView).show()

    override fun showNagaAdPage() {}
}
