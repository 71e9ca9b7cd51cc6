package com.calrenor.pig.treasure.money.widget.round

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

//自动换行
open class AutoSplitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    // 是否允许自动分行，默认允许
    var autoSplitEnabled: Boolean = true

    /**
     * 对textView中的文本进行分割
     *
     * @param textView 要分割文本的TextView
     * @return 返回分割后的字符串
     */
    private fun splitText(textView: TextView): String {
        // The text is read from the view itself, so a string that was already split gets split
        // again on the next measure. Lines that already fit are left unchanged.
        val originStr = textView.text.toString()
        val paint = textView.paint
        // This is the usable line width. For example, a width of 300 with 10 padding on each side
        // gives 280.
        val textWidth = (textView.width - textView.paddingLeft - textView.paddingRight).toFloat()

        // 按照换行符分割
        val oldTexts = originStr.replace("\r".toRegex(), "").split("\n".toRegex()).toTypedArray()
        val newTextBuilder = StringBuilder()
        // 判断每行是否超过宽度，超过的话需要进行分割成多行
        for (oldText in oldTexts) {
            // A line that fits is copied whole, which skips measuring it one character at a time.
            if (paint.measureText(oldText) <= textWidth) {
                newTextBuilder.append(oldText)
            } else {
                var textLength = 0f
                var startPos = 0
                while (startPos != oldText.length) {
                    val oldTextAtPos = oldText[startPos]
                    textLength += paint.measureText(oldTextAtPos.toString())
                    // A character wider than the whole line still starts a line of its own, or it
                    // would be retried forever.
                    if (textLength <= textWidth || newTextBuilder.isEmpty() || newTextBuilder.endsWith("\n")) {
                        newTextBuilder.append(oldTextAtPos)
                    } else {
                        // Stepping back makes the character that overflowed be measured again at
                        // the start of the next line.
                        startPos--
                        textLength = 0f
                        newTextBuilder.append("\n")
                    }
                    startPos++
                }
            }
            // Every source line gets a newline after it. The last one is removed below; a trailing
            // newline of the original is kept as an empty last line.
            newTextBuilder.append("\n")
        }
        // 去除换行
        if (newTextBuilder.isNotEmpty()) {
            newTextBuilder.deleteCharAt(newTextBuilder.length - 1)
        }
        return newTextBuilder.toString()
    }

    /**
     * 重写measure方法
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 获取宽度默认的测量模式
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // 获取高度的默认的测量模式
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        //  只有在明确宽高、且自动分行开关开启的情况下才执行  splitText(this)
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && width > 0 && height > 0 && autoSplitEnabled) {
            val newContent = splitText(this)
            // 新内容不为空时设置文本
            if (!TextUtils.isEmpty(newContent)) {
                // The text is replaced before super.onMeasure so the split lines are what get
                // measured.
                setText(newContent)
            }
        }

        // 设置测量后的结果
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
