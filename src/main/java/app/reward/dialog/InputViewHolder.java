/*
 * Looks up a row's four views once, when the holder is made, and hands them out through getters so
 * binding code need not search the view tree again.
 */
package app.reward.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pig.step.health.gold.R;

/**
 * RecyclerView holder for a title, an editable text input, and an action
 * button.
 *
 * Used for debug action rows whose text is submitted with the button.
 */
public final class InputViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleText;

    private final TextView subtitleText;

    private final TextInputEditText inputEdit;

    private final MaterialButton actionButton;

    /**
     * Each id must resolve to a view of the cast type in the layout passed in; a wrong type fails
     * here with a ClassCastException, while a missing id leaves the field null.
     */
    public InputViewHolder(View v) {
        super(v);
        View view;
        view = v.findViewById(R.id.qu);
        titleText = (TextView) view;
        view = v.findViewById(R.id.ql);
        subtitleText = (TextView) view;
        view = v.findViewById(R.id.f6);
        inputEdit = (TextInputEditText) view;
        view = v.findViewById(R.id.cl);
        actionButton = (MaterialButton) view;
    }

    /**
     * InputAdapter reads this field's focus listener and focus state while binding a row.
     */
    public final TextInputEditText getInputEdit() {
        return inputEdit;
    }

    public final TextView getTitleText() {
        return titleText;
    }

    public final MaterialButton getActionButton() {
        return actionButton;
    }

    public final TextView getSubtitleText() {
        return subtitleText;
    }
}
