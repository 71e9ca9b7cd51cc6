package app.reward.dialog;

/**
 * Holds no state; noop has no effect.
 */
public final class StubManager {
    public static final StubManager INSTANCE = new StubManager();

    private StubManager() {
    }

    public final void noop() {
    }
}
