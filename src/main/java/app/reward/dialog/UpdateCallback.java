package app.reward.dialog;

// Run after NotificationHelper.update; takes no arguments and gives no result.
public interface UpdateCallback {
    /**
     * Unlike Function0, run gives back no value, not even Unit.
     */
    void run();
}
