/*
 * A text view that lays its text out in vertical columns, read top to bottom and right to left.
 * onMeasure walks the code points, fills each column until the next one would pass the bottom
 * padding, and records each column's width and break index. onDraw reads those arrays to place
 * each code point. onDraw relies on onMeasure having run first in vertical mode. CJK, kana and
 * Hangul glyphs stand upright; other code points are drawn rotated 90 degrees around their pen
 * position. Turning vertical mode off falls back to normal horizontal TextView drawing and
 * measuring.
 */
package com.fenririx.android.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView
        extends AppCompatTextView {
    /**
     * Width of each column: the widest glyph in it, measured across the column. Sized to the char
     * count plus one, so there is room even when every char gets its own column.
     */
    private float[] mLineWidths;
    // Index of the last character start in each column.
    private int[] mLineBreaks;
    /**
     * Zero when the text is empty, which makes onDraw draw nothing.
     */
    private int mLineCount;
    private boolean mVerticalMode = true;


    public VerticalTextView(final Context context) {
        super(context);
        init();
    }

    public VerticalTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalTextView(final Context context, final AttributeSet attrs,
                            final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    // CJK characters are drawn upright; all others are rotated by 90 degrees.
    private static boolean isCjk(final int codepoint) {
        final Character.UnicodeBlock block =
                Character.UnicodeBlock.of(codepoint);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block ==
                        Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block ==
                        Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                block == Character.UnicodeBlock.HANGUL_SYLLABLES ||
                block == Character.UnicodeBlock.HANGUL_JAMO ||
                block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO ||
                block == Character.UnicodeBlock.HIRAGANA ||
                block == Character.UnicodeBlock.KATAKANA ||
                block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (!mVerticalMode) {
            super.onDraw(canvas);
            return;
        }
        if (mLineCount == 0) {
            return;
        }

        final TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        final Paint.FontMetricsInt metrics = paint.getFontMetricsInt();

        final char[] chars = getText().toString().toCharArray();
        int count = 0;
        canvas.save();
        // x is the left edge of the rightmost column, and later columns move left from there.
        float x = getWidth() - getPaddingRight() - mLineWidths[0];
        float y = getPaddingTop();
        int lineStart = 0;
        int lineNum = 0;
        while (lineStart < chars.length) {
            final int codepoint = Character.codePointAt(chars, lineStart);
            count = Character.charCount(codepoint);
            final boolean isCjk = isCjk(codepoint);
            final boolean needRotate = !isCjk;

            final int restoreCount = canvas.save();
            if (needRotate) {
                // Rotating about the pen point makes the baseline run downward, so Latin text
                // reads top to bottom.
                canvas.rotate(90, x, y);
            }

            final float renderY;
            if (needRotate) {
                // Centres a rotated glyph across its column by taking the column width minus the
                // font's full height, halving it, and lifting by the descent.
                final float w = mLineWidths[lineNum] -
                        (metrics.bottom - metrics.top);
                renderY = y - w / 2 - metrics.descent;
            } else {
                // Subtracting the negative ascent puts the glyph's top at y.
                renderY = y - metrics.ascent;
            }

            final int charStart = lineStart;
            canvas.drawText(chars, lineStart, count, x, renderY, paint);

            canvas.restoreToCount(restoreCount);

            lineStart += count;
            if (lineStart < chars.length) {
                // When the code point just drawn starts at or after this column's recorded break,
                // it was the column's last one, so drawing moves to the next column.
                if (charStart + 1 > mLineBreaks[lineNum] &&
                        lineNum + 1 < mLineWidths.length) {
                    lineNum++;
                    // Steps left by the next column's width, scaled by the line spacing multiplier
                    // and plus the extra spacing; y goes back to the top padding.
                    x -= mLineWidths[lineNum] * getLineSpacingMultiplier() +
                            getLineSpacingExtra();
                    y = getPaddingTop();
                } else {
                    if (needRotate) {
                        // A rotated glyph takes its advance width down the column, and an upright
                        // one takes the font height.
                        y += paint.measureText(chars, charStart, count);
                    } else {
                        y += metrics.descent - metrics.ascent;
                    }
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(final int widthSpec, final int heightSpec) {
        // Runs the normal measurement first, so horizontal mode keeps TextView's own dimensions.
        super.onMeasure(widthSpec, heightSpec);

        if (!mVerticalMode) {
            return;
        }

        final int widthMode = MeasureSpec.getMode(widthSpec);
        final int heightMode = MeasureSpec.getMode(heightSpec);

        final int width = MeasureSpec.getSize(widthSpec);
        final int height = MeasureSpec.getSize(heightSpec);

        // With an unspecified height there is no limit, so all the text fits in one column.
        final int h = heightMode == MeasureSpec.UNSPECIFIED ?
                Integer.MAX_VALUE : height;

        float viewWidth = getPaddingLeft() + getPaddingRight();
        float viewHeight = getPaddingTop() + getPaddingBottom();

        final char[] chars = getText().toString().toCharArray();
        int count = 1;

        final Paint paint = getPaint();
        final Paint.FontMetricsInt metrics = paint.getFontMetricsInt();

        // Despite its name, x tracks the greatest bottom edge reached by any column, starting at
        // the top padding.
        float x = getPaddingTop();
        float y = getPaddingTop();
        mLineCount = 0;
        int lineHeight = h - getPaddingBottom();
        int lineStart = 0;
        int lineNum = 0;
        mLineWidths = new float[chars.length + 1];
        mLineBreaks = new int[chars.length + 1];
        while (lineStart < chars.length) {
            final int codepoint = Character.codePointAt(chars, lineStart);
            count = Character.charCount(codepoint);
            final boolean isCjk = isCjk(codepoint);

            final float charWidth;
            final float charHeight;
            if (!isCjk) {
                charWidth = metrics.descent - metrics.ascent;
                charHeight = paint.measureText(chars, lineStart, count);
            } else {
                charWidth = paint.measureText(chars, lineStart, count);
                charHeight = metrics.descent - metrics.ascent;
            }

            // A column wraps only after the first code point, so a glyph taller than the view
            // still gets a column. Example: limit 100, glyph height 30: y goes 30, 60, 90, then
            // 120 > 100 wraps and y restarts at 30.
            if (y + charHeight > lineHeight && lineStart > 0) {
                if (x < y) {
                    x = y;
                }
                // The wrapping glyph is the first in the new column, so y already counts its
                // height.
                y = charHeight + getPaddingTop();
                // The column ends at the previous character's start, which may be a surrogate pair.
                mLineBreaks[lineNum] =
                        lineStart - Character.charCount(Character.codePointBefore(chars, lineStart));
                viewWidth += mLineWidths[lineNum];
                lineNum++;
            } else {
                y += charHeight;
                if (x < y) {
                    x = y;
                }
            }

            if (mLineWidths[lineNum] < charWidth) {
                mLineWidths[lineNum] = charWidth;
            }

            lineStart += count;
            if (lineStart >= chars.length) {
                viewWidth += mLineWidths[lineNum];
                // x already includes the top padding, so adding the bottom padding gives the
                // content height.
                viewHeight = getPaddingBottom() + x;
            }
        }
        if (chars.length > 0) {
            mLineCount = lineNum + 1;
            // The last column ends at the start of the final code point, since count holds that
            // code point's char count.
            mLineBreaks[lineNum] = chars.length - count;
        }
        if (mLineCount > 1) {
            for (int i = 0; i < mLineCount - 1; i++) {
                // Adds the spacing between columns, one gap per column except the last. Example:
                // width 20, multiplier 1.2, extra 4 adds 20 × 0.2 + 4 = 8.
                viewWidth +=
                        mLineWidths[i] * (getLineSpacingMultiplier() - 1.0f) +
                                getLineSpacingExtra();
            }
        }

        // An exact spec wins, and an at-most spec caps the computed size.
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = height;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            viewHeight = Math.min(viewHeight, height);
        }

        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = width;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            viewWidth = Math.min(viewWidth, width);
        }

        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }


    public void setVerticalMode(final boolean enabled) {
        mVerticalMode = enabled;
        // Switching modes changes both the size and the drawing path, so the view needs a fresh
        // layout pass.
        requestLayout();
    }
}
