package app.reward.dialog;

public final class FeedbackTracker {


	/**
	 * Sends one click event tagged with source.
	 */
	public final void reportFeedbackClick(final String source) {
		Analytics.INSTANCE.track("Set_Feedback_Click", EventParam.of("source", source));
	}

	private FeedbackTracker() {
	}

	public static final FeedbackTracker INSTANCE = new FeedbackTracker();
}
