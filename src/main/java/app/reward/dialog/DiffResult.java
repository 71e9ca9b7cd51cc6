package app.reward.dialog;

/**
 * Two results of a diff: the characters a column rolls through and the way it rolls.
 */
public final class DiffResult<A, B> {
    private final A first;
    private final B second;

    public DiffResult(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }
}
