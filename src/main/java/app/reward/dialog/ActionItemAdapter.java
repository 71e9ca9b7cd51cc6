/*
 * Binds ActionItem rows in a RecyclerView through the ItemViewDelegate and InflatingAdapter chain.
 * Creation runs from inflateViewHolder to createItemViewHolder, and binding runs from
 * onBindViewHolder to bindItem. A tap on a row hands that row's DebugAction to the callback given
 * at construction, so this class never acts on the key itself.
 */
package app.reward.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pig.step.health.gold.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionItemAdapter extends InflatingAdapter {
    private final Function1<DebugAction, Unit> onItemClick;

    public ActionItemAdapter(Function1<? super DebugAction, Unit> onItemClick) {
        super();
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = (Function1<DebugAction, Unit>) onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return (RecyclerView.ViewHolder) this.createItemViewHolder(inflater, parent);
    }

    public final Function1<DebugAction, Unit> getOnItemClick() {
        return this.onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object object) {
        // Both casts assume this delegate only receives TitleViewHolders it created together with
        // ActionItem data; any other type throws ClassCastException.
        this.bindItem((TitleViewHolder)viewHolder, (ActionItem)object);
    }

    public void bindItem(final TitleViewHolder holder, final ActionItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getTitleText().setText(item.getTitle());
        holder.getSubtitleText().setText(item.getSubtitle());
        // An empty subtitle removes its row space entirely.
        holder.getSubtitleText().setVisibility(item.getSubtitle().length() > 0 ? View.VISIBLE : View.GONE);
        // Each bind replaces the previous listener, so a recycled row view reports the key of the
        // item it currently shows rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                ActionItemAdapter.this.getOnItemClick().invoke(item.getKey());
            }
        });
    }

    public TitleViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the returned item view itself.
        View v = inflater.inflate(R.layout.da, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new TitleViewHolder(v);
    }
}
