package shared.common.core.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Warns that the debug panel was opened in a build that is neither debuggable nor test-only.
 */
class NotDebuggableDialog(private val activity: Activity) {

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("提示")
            .setMessage("当前安装包不可调试，部分调试功能不会生效")
            .setPositiveButton("知道了", null)
            .show()
    }
}
