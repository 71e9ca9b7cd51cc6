/*
 * Animates a single character column that rolls through a list of characters, where a char value
 * of 0 marks a blank slot that is never drawn. prepare finds the first and last non-blank
 * characters and measures them, and their widths bound the column's width during the roll. advance
 * sets the current index, the scroll offset and an interpolated width. draw clips to that width
 * and paints the current character along with its two neighbours, offset along the direction's
 * axis. setChars swaps in a new list and carries the old scroll offset into previousOffset, which
 * advance fades out as progress rises.
 */
package app.reward.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RollingChar {
    private final CharManager manager;
    private final Paint textPaint;
    /**
     * The characters the column passes through, from head to tail; entries of 0 are blank slots.
     */
    private List<Character> chars;
    private Direction direction;
    private char firstChar;
    private char lastChar;
    private float firstCharWidth;
    private float lastCharWidth;
    private float headWidth;
    private float tailWidth;
    private char currentChar;
    private float currentWidth;
    /**
     * The scroll offset left over from before the last setChars; advance scales it by (1 -
     * progress).
     */
    private double previousOffset;
    private double scrollOffset;
    private int currentIndex;

    public RollingChar(CharManager manager, Paint textPaint, List<Character> changeCharList, Direction direction) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        Intrinsics.checkNotNullParameter(changeCharList, "changeCharList");
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.manager = manager;
        this.textPaint = textPaint;
        this.chars = changeCharList;
        this.direction = direction;
        prepare();
    }

    private final void prepare() {
        // With fewer than two characters there is nothing to roll, so the column rests on the tail
        // character, which is 0 for an empty list.
        if (this.chars.size() < 2) {
            this.currentChar = getTailChar();
        }
        // The first and last non-empty characters bound the width animation.
        Character first = null;
        Iterator<Character> iterator = this.chars.iterator();
        while (iterator.hasNext()) {
            Character element = iterator.next();
            if (element.charValue() != 0) {
                first = element;
                break;
            }
        }
        // If the list is empty or holds only blanks, firstChar becomes 0 and its width is measured
        // for char 0.
        char c = first != null ? first.charValue() : (char) 0;
        this.firstChar = c;
        this.firstCharWidth = this.manager.measureChar(c, this.textPaint);
        Character last = null;
        // Starting the list iterator at size() lets it walk backward to find the last non-blank
        // character.
        ListIterator<Character> reverseIterator = this.chars.listIterator(this.chars.size());
        while (reverseIterator.hasPrevious()) {
            Character element = reverseIterator.previous();
            if (element.charValue() != 0) {
                last = element;
                break;
            }
        }
        char cLast = last != null ? last.charValue() : (char) 0;
        this.lastChar = cLast;
        this.lastCharWidth = this.manager.measureChar(cLast, this.textPaint);
        updateWidths();
    }

    public static final Paint getTextPaint(RollingChar rollingChar) {
        return rollingChar.textPaint;
    }

    public final void updateWidths() {
        this.headWidth = this.manager.measureChar(getHeadChar(), this.textPaint);
        this.tailWidth = this.manager.measureChar(getTailChar(), this.textPaint);
        // The starting width is the wider of the head character and the first non-blank one; the
        // head is 0 for lists shorter than two.
        this.currentWidth = Math.max(this.headWidth, this.firstCharWidth);
    }

    public final float getCurrentWidth() {
        return this.currentWidth;
    }

    public final Progress advance(int index, double offsetPercentage, double progress) {
        this.currentIndex = index;
        // The index must lie within chars, otherwise get throws.
        this.currentChar = this.chars.get(index).charValue();
        // The leftover offset fades linearly: with previousOffset 10 and progress 0.25 it
        // contributes 7.5, and it reaches 0 at progress 1.
        double movedDistance = this.previousOffset * (1 - progress);
        // Orientation 0 scrolls horizontally by currentWidth, and other orientations use the
        // manager's spacing; the step gives the sign. This uses the width from the previous call,
        // since currentWidth is only updated on the next line.
        this.scrollOffset = movedDistance + (offsetPercentage * (this.direction.getOrientation() == 0 ? this.currentWidth : this.manager.getSpacing()) * this.direction.getStep());
        float firstWidth = this.firstCharWidth;
        // The width interpolates linearly from the first to the last non-blank width: with widths
        // 10 and 20, progress 0.5 gives 15.
        this.currentWidth = ((float) progress) * (this.lastCharWidth - firstWidth) + firstWidth;
        return new Progress(this.currentIndex, offsetPercentage, progress, this.currentChar, this.currentWidth);
    }

    public final void draw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Saving and restoring keeps the clip below from leaking into later drawing on the same
        // canvas.
        int saveCount = canvas.save();
        Rect clipBounds = canvas.getClipBounds();
        Intrinsics.checkNotNullExpressionValue(clipBounds, "canvas.clipBounds");
        // The horizontal clip to [0, currentWidth] hides neighbours that have scrolled sideways,
        // while the vertical bounds stay unchanged.
        canvas.clipRect(0, clipBounds.top, (int) this.currentWidth, clipBounds.bottom);
        final class CharDrawer extends Lambda<Unit> implements Function3<Integer, Float, Float, Unit> {
            CharDrawer() {
                super(3);
            }

            // Mask bit 2 defaults x to 0, mask bit 4 defaults y to 0.
            public static void drawChar(CharDrawer charDrawer, int index, float x, float y, int mask, Object marker) {
                // A default-argument bridge: when a mask bit is set, the matching coordinate is
                // replaced with 0.
                charDrawer.drawChar(index, (mask & 2) != 0 ? 0.0f : x, (mask & 4) != 0 ? 0.0f : y);
            }

            @Override
            public Unit invoke(Integer index, Float x, Float y) {
                drawChar(index, x, y);
                return Unit.INSTANCE;
            }

            public final void drawChar(int index, float x, float y) {
                final class CharArrayProvider extends Lambda implements Function1 {
                    CharArrayProvider() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        return invoke(((Number) obj).intValue());
                    }

                    public final char[] invoke(int index) {
                        char[] destination = new char[1];
                        for (int i = 0; i < 1; i++) {
                            destination[i] = ((Character) RollingChar.this.getChars().get(index)).charValue();
                        }
                        return destination;
                    }
                }
                CharArrayProvider charProvider = new CharArrayProvider();
                // The bounds check lets draw ask for index - 1 and index + 1 at either end of the
                // list without failing; blank slots are skipped.
                if (index >= 0 && index < RollingChar.this.getChars().size() && ((Character) RollingChar.this.getChars().get(index)).charValue() != 0) {
                    canvas.drawText(charProvider.invoke(index), 0, 1, x, y, RollingChar.getTextPaint(RollingChar.this));
                }
            }
        }
        CharDrawer charDrawer = new CharDrawer();
        if (this.direction.getOrientation() == 0) {
            // The next index is placed one width against the step and the previous index one width
            // along it, so the three characters tile the scroll axis.
            charDrawer.drawChar(this.currentIndex + 1, (float) this.scrollOffset - this.currentWidth * this.direction.getStep(), 0.0f);
            CharDrawer.drawChar(charDrawer, this.currentIndex, (float) this.scrollOffset, 0.0f, 4, null);
            charDrawer.drawChar(this.currentIndex - 1, (float) this.scrollOffset + this.currentWidth * this.direction.getStep(), 0.0f);
        } else {
            // The vertical case mirrors the horizontal one, using the manager's spacing as the
            // distance between characters.
            charDrawer.drawChar(this.currentIndex + 1, 0.0f, (float) this.scrollOffset - this.manager.getSpacing() * this.direction.getStep());
            CharDrawer.drawChar(charDrawer, this.currentIndex, 0.0f, (float) this.scrollOffset, 2, null);
            charDrawer.drawChar(this.currentIndex - 1, 0.0f, (float) this.scrollOffset + this.manager.getSpacing() * this.direction.getStep());
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * prepare runs first so the widths match the new list; the current offset is then saved into
     * previousOffset, so the new roll starts from where the old one stood before it fades out.
     */
    public final void setChars(List<Character> charList, Direction dir) {
        Intrinsics.checkNotNullParameter(charList, "charList");
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.chars = charList;
        this.direction = dir;
        prepare();
        this.currentIndex = 0;
        this.previousOffset = this.scrollOffset;
        this.scrollOffset = 0.0d;
    }

    public final char getHeadChar() {
        return this.chars.size() < 2 ? (char) 0 : CollectionsKt.first(this.chars).charValue();
    }

    public final char getCurrentChar() {
        return this.currentChar;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final char getTailChar() {
        // Returns 0 for an empty list, which reset and prepare then use as a blank.
        return this.chars.isEmpty() ? (char) 0 : CollectionsKt.last(this.chars).charValue();
    }

    public final List<Character> getChars() {
        return this.chars;
    }

    /**
     * Only the current character and the offsets are cleared; currentIndex and the widths keep
     * their values.
     */
    public final void reset() {
        this.currentChar = getTailChar();
        this.scrollOffset = 0.0d;
        this.previousOffset = 0.0d;
    }
}
