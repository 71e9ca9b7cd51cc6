package app.reward.dialog;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.pig.step.health.gold.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Rows with a title, an optional subtitle, a text field and a button. The button hands the item's
 * key and the field's current text to onContentSubmit.
 */
public final class InputAdapter extends InflatingAdapter {
    private final Function2<DebugAction, String, Unit> onContentSubmit;

    public InputAdapter(Function2<? super DebugAction, ? super String, Unit> onContentSubmit) {
        // Narrows the wildcard callback so it can be invoked with a DebugAction and a String. A
        // function accepting supertypes of those accepts them as well.
        this.onContentSubmit = (Function2<DebugAction, String, Unit>) onContentSubmit;
    }

    @Override
    public RecyclerView.ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return (RecyclerView.ViewHolder) createInputHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((InputViewHolder) holder, (InputItem) item);
    }

    public void bindItem(InputViewHolder holder, InputItem item) {
        holder.getTitleText().setText(item.getTitle());
        holder.getSubtitleText().setText(item.getSubtitle());
        // getSubtitle must not return null. An empty subtitle hides the view with GONE so it takes
        // no space.
        holder.getSubtitleText().setVisibility(item.getSubtitle().length() > 0 ? View.VISIBLE
                : View.GONE);
        TextInputEditText inputEdit = holder.getInputEdit();
        Integer inputType = item.getInputType();
        inputEdit.setInputType(inputType != null ? inputType : InputType.TYPE_NULL);
        holder.getInputEdit().setHint(item.getInputHint());
        // A holder rebound while its field has focus still has the previous item's watcher; it
        // is removed first, so this setText does not write into that item. A recycled holder gets
        // a fresh watcher and focus listener bound to the current item.
        if (inputEdit.getOnFocusChangeListener() instanceof InputFocusListener) {
            inputEdit.removeTextChangedListener(
                    ((InputFocusListener) inputEdit.getOnFocusChangeListener()).textWatcher);
        }
        holder.getInputEdit().setText(item.getInputText());
        InputTextWatcher textWatcher = new InputTextWatcher(item);

        holder.getInputEdit().setOnFocusChangeListener(new InputFocusListener(holder, textWatcher));
        // A field that keeps its focus gets no focus change, so the new watcher is added here.
        if (inputEdit.hasFocus()) {
            inputEdit.addTextChangedListener(textWatcher);
        }
        holder.getActionButton().setText(item.getInputAction());

        holder.getActionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Reads the field at click time, so the submitted text is what is shown, not a
                // stored copy.
                String text = String.valueOf(holder.getInputEdit().getText());
                onContentSubmit.invoke(item.getKey(), text);
            }
        });
    }

    public InputViewHolder createInputHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.db, parent, false);
        return new InputViewHolder(v);
    }
}
