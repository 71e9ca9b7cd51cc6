package app.reward.dialog;

/**
 * What ApiConfig.reset runs. Holds no state; noop has no effect.
 */
public final class ApiResetHook {
    public static final ApiResetHook INSTANCE = new ApiResetHook();

    private ApiResetHook() {
    }

    public final void noop() {
    }
}
