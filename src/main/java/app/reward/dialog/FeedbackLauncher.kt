package app.reward.dialog

import android.content.Context
import com.calrenor.pig.treasure.money.R

/**
 * Opens the feedback mail to the service address, through the mail client the user picks.
 */
class FeedbackLauncher {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            FeedbackMailer(context, context.getString(R.string.service_email)).show()
        }
    }
}
