/*
 * Holds an id, count, value and rank, and is ordered by value alone through Comparable; id, count
 * and rank play no part in comparison.
 */
package app.reward.dialog;

public class RankedItem implements Comparable {

    private Long id;
    private int count;
    private int value;
    private int rank;

    public RankedItem() {
    }

    public RankedItem(Long id, int count, int value, int rank) {
        this.id = id;
        this.count = count;
        this.value = value;
        this.rank = rank;
    }

    @Override
    public int compareTo(Object o) {
        // With a raw Comparable, any argument that is not a RankedItem throws ClassCastException.
        // Sorting gives ascending value: values 5, 2, 9 sort as 2, 5, 9.
        return compareByValue((RankedItem) o);
    }

    public int getRank() {
        return rank;
    }

    /**
     * Returns 1 when value is greater, -1 when it is smaller and 0 when both values are equal.
     */
    public int compareByValue(RankedItem another) {
        // Comparing rather than subtracting keeps extreme values such as Integer.MIN_VALUE in the
        // right order.
        if (value > another.getValue()) {
            return 1;
        } else if (value < another.getValue()) {
            return -1;
        } else {
            return 0;
        }
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Long getId() {
        return id;
    }
}
