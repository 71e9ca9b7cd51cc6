package app.reward.dialog;

/**
 * Told when an ad starts loading and when the loading view can go.
 */
public interface AdLoadingCallback {
    void showLoading();

    void hideLoading();
}
