package app.reward.dialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The diff algorithm TextDiffer starts with.
 */
public final class DiffAlgorithms {

    private DiffAlgorithms() {
    }

    public static DiffAlgorithm create() {
        return new Normal();
    }

    /**
     * Texts are aligned at their right ends; a missing character is a blank (char 0). A column
     * rolls down from its old character to its new one through the first character set that
     * holds both in that order, or straight from one to the other.
     */
    private static final class Normal implements DiffAlgorithm {

        @Override
        public NextProgress nextProgress(Progress previousProgress, int determineIndex, List<? extends List<Character>> columns, int type) {
            double progress = previousProgress.getProgress();
            double position = (columns.get(determineIndex).size() - 1) * progress;
            int index = (int) position;
            return new NextProgress(index, position - index, progress);
        }

        @Override
        public DiffResult<List<Character>, Direction> diff(CharSequence sourceText, CharSequence targetText, int index, List<LinkedHashSet<Character>> charSets) {
            int length = Math.max(sourceText.length(), targetText.length());
            char from = charAt(sourceText, index - (length - sourceText.length()));
            char to = charAt(targetText, index - (length - targetText.length()));
            for (LinkedHashSet<Character> charSet : charSets) {
                List<Character> order = new ArrayList<>(charSet);
                int start = order.indexOf(from);
                int end = order.indexOf(to);
                if (start >= 0 && end >= start) {
                    return new DiffResult<>(new ArrayList<>(order.subList(start, end + 1)), Direction.SCROLL_DOWN);
                }
            }
            return new DiffResult<>(Arrays.asList(from, to), Direction.SCROLL_DOWN);
        }

        /** The normal order needs no preparation before a diff. */
        @Override
        public void diffInto(CharSequence sourceText, CharSequence targetText, List<LinkedHashSet<Character>> charSets) {
        }

        @Override
        public void reset() {
        }

        private static char charAt(CharSequence text, int index) {
            return index >= 0 && index < text.length() ? text.charAt(index) : (char) 0;
        }
    }
}
