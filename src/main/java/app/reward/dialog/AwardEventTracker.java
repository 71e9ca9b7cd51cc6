package app.reward.dialog;

public final class AwardEventTracker {
    public static final AwardEventTracker INSTANCE = new AwardEventTracker();

    private AwardEventTracker() {
    }

    public final void trackRewardComplete() {
        Analytics.INSTANCE.track("APP/sleepGot/gotPop_reward_complete");
    }

    /**
     * dayLeft is nullable and is passed straight to EventParam.of along with type.
     */
    public final void trackShow(String type, Integer dayLeft) {
        Analytics.INSTANCE.track("APP/sleepGot/gotPop_show", EventParam.of("type", type), EventParam.of("dayLeft", dayLeft));
    }
}
