package com.fenririx.android.uicomponents

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

class AutoSplitTextView : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Check if the view's width and height are known
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && width > 0 && height > 0 && autoSplitEnabled) {
            val newContent = splitText(this)
            // Set the new text if it's not empty
            if (!TextUtils.isEmpty(newContent)) {
                // The text is set before super.onMeasure, so the size is computed from the split
                // lines.
                text = newContent
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun splitText(textView: TextView): String {
        val originStr = textView.text.toString()
        val paint = textView.paint
        // Only paddingRight is converted, but Int minus Float still gives a Float width.
        val textWidth = textView.width - textView.paddingLeft - textView.paddingRight.toFloat()
        // Carriage returns are removed; trailing empty lines are kept. "a\n\n" becomes ["a", "", ""].
        val oldTexts = originStr.replace("\r".toRegex(), "").split("\n".toRegex()).toTypedArray()
        val newTextBuilder = StringBuilder()

        for (oldText in oldTexts) {
            if (paint.measureText(oldText) <= textWidth) {
                newTextBuilder.append(oldText)
            } else {
                var textLength = 0f
                var startPos = 0
                while (startPos != oldText.length) {
                    val charAtPos = oldText[startPos]
                    textLength += paint.measureText(charAtPos.toString())
                    // A character wider than the whole line still starts a line of its own, or it
                    // would be retried forever.
                    if (textLength <= textWidth || newTextBuilder.isEmpty() || newTextBuilder.endsWith("\n")) {
                        newTextBuilder.append(charAtPos)
                    } else {
                        // Stepping back makes the overflowing character be retried at the start of
                        // a fresh line.
                        startPos--
                        textLength = 0f
                        newTextBuilder.append("\n")
                    }
                    startPos++
                }
            }
            newTextBuilder.append("\n")
        }
        // Remove the newline added after the last line
        if (newTextBuilder.isNotEmpty()) {
            newTextBuilder.deleteCharAt(newTextBuilder.length - 1)
        }
        return newTextBuilder.toString()
    }

    var autoSplitEnabled : Boolean = true
}
