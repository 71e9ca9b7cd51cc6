/*
 * An immutable value made of a column index, an offset fraction and a progress value, as returned
 * by TextDiffer.nextProgress. Equality uses Double.compare on both doubles, so NaN equals NaN and
 * 0.0 differs from -0.0. This matches hashCode, which hashes the raw bit patterns.
 */
package app.reward.dialog;

public final class NextProgress {
    private final double offsetPercentage;
    private final double progress;
    private final int currentIndex;

    /**
     * The parameter order (index, offset, progress) differs from the field declaration order.
     */
    public NextProgress(int currentIndex, double offsetPercentage, double progress) {
        this.currentIndex = currentIndex;
        this.offsetPercentage = offsetPercentage;
        this.progress = progress;
    }

    @Override
    public int hashCode() {
        int index = this.currentIndex;
        long offsetBits = Double.doubleToLongBits(this.offsetPercentage);
        // Each double's 64 bits are folded to 32 by XORing the high half into the low half, then
        // mixed in with the usual multiply-by-31 chain.
        int result = ((index * 31) + ((int) (offsetBits ^ (offsetBits >>> 32)))) * 31;
        long progressBits = Double.doubleToLongBits(this.progress);
        return result + ((int) (progressBits ^ (progressBits >>> 32)));
    }

    @Override
    public boolean equals(Object obj) {
        // Double.compare is used rather than == so that equality agrees with the bit-based
        // hashCode.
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
