/*
 * RecyclerView adapter that binds SwitchItem rows into InputItemViewHolder cells and reports each
 * user toggle to a callback as (item key, new checked state). It builds cells from layout
 * R.layout.dd. It rebinds the switch so that restoring a row's state never counts as a toggle.
 */
package app.reward.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.pig.step.health.gold.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InputItemAdapter extends InflatingAdapter<SwitchItem, InputItemViewHolder> {
    /**
     * Callback invoked with the bound item's DebugAction key and the switch's new state. The
     * constructor rejects a null callback.
     */
    private final Function2<DebugAction, Boolean, Unit> onCheckedChange;

    public InputItemAdapter(Function2<? super DebugAction, ? super Boolean, Unit> onCheckedChange) {
        super();
        Intrinsics.checkParameterIsNotNull(onCheckedChange, "onCheckedChange");
        this.onCheckedChange = (Function2<DebugAction, Boolean, Unit>) onCheckedChange;
    }

    public final Function2<DebugAction, Boolean, Unit> getOnCheckedChange() {
        return this.onCheckedChange;
    }

    @Override
    public void onBindViewHolder(final InputItemViewHolder holder, final SwitchItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        holder.getTitleView().setText(item.getTitle());
        holder.getSubtitleView().setText(item.getSubtitle());
        // An empty subtitle is set to GONE so it takes no space. Any other subtitle is set to
        // VISIBLE.
        holder.getSubtitleView().setVisibility(item.getSubtitle().length() > 0 ? View.VISIBLE : View.GONE);
        // Detach the listener while restoring the state so that it does not fire for the bound value
        holder.getSwitchView().setOnCheckedChangeListener(null);
        // Runs while no listener is attached, so the restored value never reaches onCheckedChange.
        holder.getSwitchView().setChecked(item.isChecked());
        // A fresh listener is installed on every bind and captures that bind's item. A recycled
        // holder therefore reports the key of the item it was bound to last.
        holder.getSwitchView().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                InputItemAdapter.this.getOnCheckedChange().invoke(item.getKey(), Boolean.valueOf(isChecked));
            }
        });
    }

    @Override
    public InputItemViewHolder inflateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so the root's layout params are resolved.
        View itemView = layoutInflater.inflate(R.layout.dd, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "v");
        return new InputItemViewHolder(itemView);
    }
}
