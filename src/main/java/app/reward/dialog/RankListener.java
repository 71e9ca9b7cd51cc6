/*
 * Callback for step totals together with the current and next ranked items.
 */
package app.reward.dialog;

public interface RankListener {

    void onRankUpdate(int steps, float calories, float distance, String durationText,
            RankedItem current, RankedItem next);
}
