/*
 * Times the stages of a WebView page load and reports three intervals to Analytics. Each report is
 * tagged with the page source and with whether this is the first page created on this object.
 * onPageCreate resets the state and stamps the creation time. Each later stage reports the time
 * since the previous stamp. The nested WebViewReporter, reached through the static INSTANCE, sends
 * separate start, exit and error events and shares no state with the timer.
 */
package app.reward.dialog;

import android.os.SystemClock;
import kotlin.TuplesKt;

/**
 * Page states go 0, 1, 2, 3, set by create, start, load start and finish. Each step runs only from
 * its previous state, so repeated or out-of-order calls report nothing. Intervals use
 * elapsedRealtime, so changes to the wall clock do not shift them.
 */
public final class WebViewPageTimer {


	private long startTime = 0L;

	private long loadStartTime = 0L;

	private long loadFinishTime = 0L;

	private String source = "";

	private int state = 0;

	private long createTime = 0L;
	private boolean firstPage = true;
	private boolean firstTime = false;

	public final void onPageStart() {
		if (this.state != 0) {
			return;
		}
		this.state = 1;
		this.startTime = SystemClock.elapsedRealtime();
		// Measured from onPageCreate. If that was never called, createTime is 0 and the interval
		// equals the time since boot.
		Analytics.INSTANCE.track("APP/webview_page_start_time", TuplesKt.to("intervalsTime",
				(this.startTime - this.createTime)), TuplesKt.to("source", this.source),
				TuplesKt.to("isFirstTime", Boolean.valueOf(this.firstTime)));
	}

	/**
	 * firstTime is true only for the first onPageCreate on this object. For example, the second
	 * page's events all report isFirstTime false.
	 */
	public final void onPageCreate(final String pageSource) {
		this.state = 0;
		this.source = pageSource;
		if (this.firstPage) {
			this.firstPage = false;
			this.firstTime = true;
		} else {
			this.firstTime = false;
		}
		this.createTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Reports the time since onLoadStarted. State then stays 3 until the next onPageCreate, so
	 * further load callbacks report nothing.
	 */
	public final void onLoadFinished() {
		if (this.state != 2) {
			return;
		}
		this.state = 3;
		this.loadFinishTime = SystemClock.elapsedRealtime();
		Analytics.INSTANCE.track("APP/webview_load_to_finish_time", TuplesKt.to("intervalsTime",
				(this.loadFinishTime - this.loadStartTime)), TuplesKt.to("source", this.source),
				TuplesKt.to("isFirstTime", Boolean.valueOf(this.firstTime)));
	}

	public final void onLoadStarted() {
		if (this.state != 1) {
			return;
		}
		this.state = 2;
		this.loadStartTime = SystemClock.elapsedRealtime();
		Analytics.INSTANCE.track("APP/webview_page_to_load_time", TuplesKt.to("intervalsTime",
				(this.loadStartTime - this.startTime)), TuplesKt.to("source", this.source),
				TuplesKt.to("isFirstTime", Boolean.valueOf(this.firstTime)));
	}

	public static final class WebViewReporter {
		private WebViewReporter() {

		}

		public final void reportLoadError(String from, String url, final Integer errorCode, final String msg) {
			Analytics.INSTANCE.track("Webview_Load_Error", TuplesKt.to("from", from), TuplesKt.to("url", url), TuplesKt.to("errorCode", errorCode), TuplesKt.to("msg", msg));
		}

		public final void reportStartLoad(final String from, final String url, String sessionId) {
			Analytics.INSTANCE.track("Webview_Start_Load", TuplesKt.to("from", from), TuplesKt.to("url", url), TuplesKt.to("sessionId", sessionId));
		}

		/**
		 * loadSuccess is sent as a boxed Boolean, and the other values are passed on unchanged.
		 */
		public final void reportExitLoad(final String from, final String url, final boolean loadSuccess, final String sessionId) {
			Analytics.INSTANCE.track("Webview_Exit_Load_Status", TuplesKt.to("from", from), TuplesKt.to("url", url), TuplesKt.to("loadSuccess", Boolean.valueOf(loadSuccess)), TuplesKt.to("sessionId", sessionId));
		}

	}

	public static final WebViewReporter INSTANCE = new WebViewReporter();
}
