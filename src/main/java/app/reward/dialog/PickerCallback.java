/*
 * Interface with a boolean validity query and a reset action.
 */
package app.reward.dialog;

public interface PickerCallback {
    boolean isValid();
    void reset();
}
