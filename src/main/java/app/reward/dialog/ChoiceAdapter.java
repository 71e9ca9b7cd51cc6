package app.reward.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Rows of the A/B override screen, one EzBean each; a tap hands the row view and its bean to
 * onClick. Every row but the last shows a divider.
 */
public final class ChoiceAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final Function2<? super View, ? super EzBean, Unit> onClick;

    private List<EzBean> items = Collections.emptyList();

    public ChoiceAdapter(Function2<? super View, ? super EzBean, Unit> onClick) {
        this.onClick = onClick;
    }

    public final void setItems(List<EzBean> items) {
        this.items = items;
        refresh();
    }

    /**
     * Rebinds every row, so each shows its bean's current local value.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.Companion.create(parent, onClick);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position), position < items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
