/*
 * Maps an adapter position and its item to a view-type integer.
 */
package app.reward.dialog;

public interface ItemTypeProvider<T> {

    int getItemType(int position, T data);
}
