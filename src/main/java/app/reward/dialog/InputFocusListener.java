/*
 * Attaches the row's text watcher to the input only while the field has focus, so typing updates
 * the bound item but text set while the field is unfocused does not.
 */
package app.reward.dialog;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

final class InputFocusListener implements View.OnFocusChangeListener {
    final InputViewHolder holder;

    /**
     * InputAdapter reads this to remove the watcher before a rebound holder's text is replaced.
     */
    final InputTextWatcher textWatcher;

    InputFocusListener(InputViewHolder holder, InputTextWatcher textWatcher) {
        super();
        this.holder = holder;
        this.textWatcher = textWatcher;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TextInputEditText tic = holder.getInputEdit();
        if (hasFocus) {
            tic.addTextChangedListener(textWatcher);
        } else {
            tic.removeTextChangedListener(textWatcher);
        }
    }
}
