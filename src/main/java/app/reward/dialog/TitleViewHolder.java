/*
 * Holds the title and subtitle views of a row, found once by id when the holder is made.
 */
package app.reward.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pig.step.health.gold.R;

/**
 * RecyclerView holder for a plain text title and subtitle.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleText;

    private final TextView subtitleText;

    /**
     * Uses the same two ids as InputViewHolder, so a layout meant for either holder must define
     * them; a missing one leaves its field null.
     */
    public TitleViewHolder(View v) {
        super(v);
        View view;
        view = v.findViewById(R.id.qu);
        titleText = (TextView) view;
        view = v.findViewById(R.id.ql);
        subtitleText = (TextView) view;
    }

    public final TextView getTitleText() {
        return titleText;
    }

    public final TextView getSubtitleText() {
        return subtitleText;
    }
}
