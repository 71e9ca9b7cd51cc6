/*
 * Adapts ItemViewDelegate's context-based holder creation into an inflater-based one. It builds a
 * LayoutInflater from the given context and passes it, with the parent, to inflateViewHolder,
 * which subclasses implement.
 */
package app.reward.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public abstract class InflatingAdapter<T, VH extends RecyclerView.ViewHolder> extends ItemViewDelegate<T, VH> {

    @Override
    public final VH onCreateViewHolder(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater, "LayoutInflater.from(context)");
        return inflateViewHolder(inflater, parent);
    }

    public abstract VH inflateViewHolder(LayoutInflater inflater, ViewGroup parent);
}
