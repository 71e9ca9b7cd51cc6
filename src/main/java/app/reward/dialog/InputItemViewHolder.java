/*
 * View holder that looks up the title, subtitle and switch children once, when it is constructed,
 * and keeps them for the adapter to reuse on every bind.
 */
package app.reward.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pig.step.health.gold.R;
import kotlin.jvm.internal.Intrinsics;

public final class InputItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView subtitleView;
    private final SwitchMaterial switchView;

    public InputItemViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "v");
        // The layout must contain all three ids with matching widget types. A missing id makes the
        // not-null check throw, and a wrong type fails the cast.
        View titleView = view.findViewById(R.id.qu);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "v.findViewById(R.id.tv_title)");
        this.titleView = (TextView) titleView;
        View subtitleView = view.findViewById(R.id.ql);
        Intrinsics.checkExpressionValueIsNotNull(subtitleView, "v.findViewById(R.id.tv_subtitle)");
        this.subtitleView = (TextView) subtitleView;
        View switchView = view.findViewById(R.id.o0);
        Intrinsics.checkExpressionValueIsNotNull(switchView, "v.findViewById(R.id.sw_action)");
        this.switchView = (SwitchMaterial) switchView;
    }

    public final SwitchMaterial getSwitchView() {
        return this.switchView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getSubtitleView() {
        return this.subtitleView;
    }
}
