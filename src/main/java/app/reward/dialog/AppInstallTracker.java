/*
 * Reports install-prompt, play-prompt and reward-tip events to Analytics. Each method sends one
 * fixed event name, with its arguments as key-value pairs built by Kotlin's TuplesKt.to. There are
 * two parallel event families, Add_APP and Naga_APP, and both have install show, click, close and
 * reward-tip methods. The play-prompt show, click and close events exist only in the Add_APP
 * family. Callers reach every method through the shared INSTANCE, because the constructor is
 * private.
 */
package app.reward.dialog;

import kotlin.TuplesKt;

public final class AppInstallTracker {


	public final void reportInstallPopShow(final String source) {
		Analytics.INSTANCE.track("Add_APP_Install_Pop_Show", TuplesKt.to("source", source));
	}

	/**
	 * The reward count is sent as the string num, so callers format it before passing it in; it is
	 * not checked as a number here.
	 */
	public final void reportRewardTip(final String source, final String num) {
		Analytics.INSTANCE.track("Add_APP_Reward_Tip", TuplesKt.to("source", source), TuplesKt.to("num", num));
	}

	/**
	 * The play-prompt click and show events carry the same three keys, source, type and time, and
	 * the values go out unchanged.
	 */
	public final void reportPlayPopClick(final String source, final String type, final String time) {
		Analytics.INSTANCE.track("Add_APP_Play_Pop_Click", TuplesKt.to("source", source), TuplesKt.to("type", type), TuplesKt.to("time", time));
	}

	public final void reportNagaInstallPopShow(final String source) {
		Analytics.INSTANCE.track("Naga_APP_Install_Pop_Show", TuplesKt.to("source", source));
	}

	public final void reportPlayPopClose(final String source, final String btn) {
		Analytics.INSTANCE.track("Add_APP_Play_Pop_Close", TuplesKt.to("source", source), TuplesKt.to("btn", btn));
	}

	public final void reportInstallPopClick(final String source) {
		Analytics.INSTANCE.track("Add_APP_Install_Pop_Click", TuplesKt.to("source", source));
	}

	public final void reportInstallPopClose(final String source, final String btn) {
		Analytics.INSTANCE.track("Add_APP_Install_Pop_Close", TuplesKt.to("source", source), TuplesKt.to("btn", btn));
	}

	public final void reportPlayPopShow(final String source, final String type, final String time) {
		Analytics.INSTANCE.track("Add_APP_Play_Pop_Show", TuplesKt.to("source", source), TuplesKt.to("type", type), TuplesKt.to("time", time));
	}

	public final void reportNagaInstallPopClose(final String source, final String btn) {
		Analytics.INSTANCE.track("Naga_APP_Install_Pop_Close", TuplesKt.to("source", source), TuplesKt.to("btn", btn));
	}

	public final void reportNagaInstallPopClick(final String source) {
		Analytics.INSTANCE.track("Naga_APP_Install_Pop_Click", TuplesKt.to("source", source));
	}

	public final void reportNagaRewardTip(final String source, final String num) {
		Analytics.INSTANCE.track("Naga_APP_Reward_Tip", TuplesKt.to("source", source), TuplesKt.to("num", num));
	}

	private AppInstallTracker() {
	}

	public static final AppInstallTracker INSTANCE = new AppInstallTracker();
}
