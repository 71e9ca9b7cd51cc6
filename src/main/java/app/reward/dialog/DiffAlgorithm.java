package app.reward.dialog;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Decides, for TextDiffer, which characters each column rolls through and how far it has rolled.
 */
public interface DiffAlgorithm {

    NextProgress nextProgress(Progress previousProgress, int determineIndex, List<? extends List<Character>> columns, int type);

    DiffResult<List<Character>, Direction> diff(CharSequence sourceText, CharSequence targetText, int index, List<LinkedHashSet<Character>> charSets);

    void diffInto(CharSequence sourceText, CharSequence targetText, List<LinkedHashSet<Character>> charSets);

    void reset();
}
