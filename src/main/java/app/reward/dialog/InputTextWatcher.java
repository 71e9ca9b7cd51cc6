/*
 * Copies each edit of a field's text into its InputItem, so the item keeps what the user typed.
 */
package app.reward.dialog;

import android.text.Editable;
import com.google.android.material.internal.TextWatcherAdapter;

public final class InputTextWatcher extends TextWatcherAdapter {
    final InputItem inputItem;

    InputTextWatcher(InputItem inputItem) {
        super();
        this.inputItem = inputItem;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // A null Editable is stored as an empty string.
        inputItem.setInputText(s != null ? s.toString() : "");
    }
}
