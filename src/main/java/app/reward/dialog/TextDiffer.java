/*
 * Delegates text diffing and progress stepping to a replaceable DiffAlgorithm. The algorithm works
 * out, for each column, the list of characters to roll through and a direction, and steps a
 * Progress into a NextProgress. A list of character sets owned by this object is passed into every
 * diff and diffInto call, so the algorithm can keep data in it between calls.
 */
package app.reward.dialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TextDiffer {
    /**
     * This is created once and handed to the algorithm on each call; reset() here does not clear
     * it.
     */
    private final List<LinkedHashSet<Character>> charSets;
    private DiffAlgorithm algorithm;

    public TextDiffer() {
        this.algorithm = DiffAlgorithms.create();
        this.charSets = new ArrayList<>();
    }

    public final DiffAlgorithm getAlgorithm() {
        return this.algorithm;
    }

    /**
     * Swapping the algorithm keeps the existing charSets, which the new algorithm receives on its
     * next call.
     */
    public final void setAlgorithm(DiffAlgorithm diffAlgorithm) {
        Intrinsics.checkNotNullParameter(diffAlgorithm, "<set-?>");
        this.algorithm = diffAlgorithm;
    }

    public final NextProgress nextProgress(Progress previousProgress, int determineIndex, List<? extends List<Character>> columns, int type) {
        Intrinsics.checkNotNullParameter(previousProgress, "previousProgress");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return this.algorithm.nextProgress(previousProgress, determineIndex, columns, type);
    }

    public final DiffResult<List<Character>, Direction> diff(CharSequence sourceText, CharSequence targetText, int index) {
        Intrinsics.checkNotNullParameter(sourceText, "sourceText");
        Intrinsics.checkNotNullParameter(targetText, "targetText");
        return this.algorithm.diff(sourceText, targetText, index, this.charSets);
    }

    public final void diffInto(CharSequence sourceText, CharSequence targetText) {
        Intrinsics.checkNotNullParameter(sourceText, "sourceText");
        Intrinsics.checkNotNullParameter(targetText, "targetText");
        this.algorithm.diffInto(sourceText, targetText, this.charSets);
    }

    public final void reset() {
        this.algorithm.reset();
    }
}
