/*
 * Sends the Set_Feedback_Click analytics event with the caller's source, through the single shared
 * INSTANCE.
 */
package app.reward.dialog;

import kotlin.TuplesKt;

public final class FeedbackTracker {


	public final void reportFeedbackClick(final String source) {
		Analytics.INSTANCE.track("Set_Feedback_Click", TuplesKt.to("source", source));
	}

	private FeedbackTracker() {
	}

	public static final FeedbackTracker INSTANCE = new FeedbackTracker();
}
