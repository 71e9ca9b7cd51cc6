/*
 * Reports view type 0 for every item, giving a list with a single view type.
 */
package app.reward.dialog;

public final class DefaultItemTypeProvider<T> implements ItemTypeProvider<T> {

    @Override
    public int getItemType(int position, T data) {
        return 0;
    }
}
