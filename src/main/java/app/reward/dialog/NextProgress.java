package app.reward.dialog;

/**
 * Immutable value. Equality uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
 */
public final class NextProgress {
    private final double offsetPercentage;
    private final double progress;
    private final int currentIndex;

    public NextProgress(int currentIndex, double offsetPercentage, double progress) {
        this.currentIndex = currentIndex;
        this.offsetPercentage = offsetPercentage;
        this.progress = progress;
    }

    @Override
    public int hashCode() {
        // Each double is folded like Double.hashCode and combined with multiplier 31. Equal
        // instances hash alike.
        int i = this.currentIndex;
        long j = Double.doubleToLongBits(this.offsetPercentage);
        int i2 = ((i * 31) + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = Double.doubleToLongBits(this.progress);
        return i2 + ((int) (j2 ^ (j2 >>> 32)));
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof NextProgress) && this.currentIndex == ((NextProgress) obj).currentIndex && Double.compare(this.offsetPercentage, ((NextProgress) obj).offsetPercentage) == 0 && Double.compare(this.progress, ((NextProgress) obj).progress) == 0) {
            return true;
        }
        return false;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final double getProgress() {
        return this.progress;
    }

    public final double getOffsetPercentage() {
        return this.offsetPercentage;
    }

    @Override
    public String toString() {
        return "NextProgress(currentIndex=" + this.currentIndex + ", offsetPercentage=" + this.offsetPercentage + ", progress=" + this.progress + ")";
    }
}
