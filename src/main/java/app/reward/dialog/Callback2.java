package app.reward.dialog;

// Callback without arguments or result.
public interface Callback2 {
    /**
     * Unlike Function0, run gives back no value, not even Unit.
     */
    void run();
}
