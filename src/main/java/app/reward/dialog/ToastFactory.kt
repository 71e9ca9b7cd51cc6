package app.reward.dialog

import android.content.Context
import android.widget.Toast

/**
 * Makes the Toast that CustomToast fills with its own view.
 */
object ToastFactory {
    fun create(context: Context, msg: CharSequence, duration: Int): Toast = Toast.makeText(context, msg, duration)
}
