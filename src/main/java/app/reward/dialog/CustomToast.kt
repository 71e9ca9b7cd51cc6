package app.reward.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.fenririx.android.uicomponents.R

/**
 * 自定义Toast工具类，用于显示自定义布局的Toast
 * @param context 上下文
 * @param msg 显示的文字消息
 * @param time Toast显示时长（Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG）
 */
class CustomToast private constructor(
    private val context: Context,
    private val msg: CharSequence,
    private val time: Int
) {
    private var toast: Toast? = null

    /**
     * The Toast is built here so that show() and setGravity() have something to act on. Calling
     * setLayout() again replaces it and drops any gravity set earlier.
     */
    init {
        setLayout()
    }

    /**
     * 显示Toast
     */
    fun show() {
        toast?.show()
    }

    /**
     * 设置自定义Toast布局
     * @param layoutId 自定义布局资源 ID
     */
    @SuppressLint("WrongConstant")
    fun setLayout(layoutId: Int = R.layout.toast_custom) {
        val inflater = LayoutInflater.from(context)
        // With a null parent, layout params on the XML root are ignored.
        val layout = inflater.inflate(layoutId, null)
        val tv = layout.findViewById<TextView>(R.id.textView1)
        tv.text = msg
        // The duration goes to both the factory and setDuration(), so they cannot differ.
        toast = ToastFactory.create(context, msg, time)
        toast?.setDuration(time)
        toast?.setView(layout)
    }

    /**
     * 设置Toast显示位置
     * @param gravity 重力位置
     * @param xOffset X轴偏移量
     * @param yOffset Y轴偏移量
     */
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        // Does nothing if no Toast was built.
        toast?.setGravity(gravity, xOffset, yOffset)
    }

    companion object {

        /**
         * 创建自定义Toast实例
         * @param context 上下文
         * @param msg 显示的文字消息
         * @param time Toast显示时长（Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG）
         * @return CustomToast实例
         */
        fun create(context: Context, msg: CharSequence, time: Int): CustomToast {
            return CustomToast(context, msg, time)
        }

        /**
         * 显示短时长的自定义Toast
         * @param context 上下文
         * @param msg 显示的文字消息
         */
        fun showToast(context: Context?, msg: CharSequence) {
            // A null context is silently ignored and no toast is shown.
            if (context != null) {
                create(context, msg, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * 显示居中的自定义Toast
         * @param context 上下文
         * @param msg 显示的文字消息
         * @param time Toast显示时长（默认为Toast.LENGTH_LONG）
         */
        fun showCentered(context: Context, msg: CharSequence, time: Int = Toast.LENGTH_LONG) {
            val toast = create(context, msg, time)
            // Gravity must be set before show().
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
