package shared.common.core.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The "draw over other apps" permission that the analytics floating ball needs.
 */
object OverlayPermission {

    fun hasPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Opens the system page where the user grants the permission to this app. */
    fun request(activity: Activity, requestCode: Int) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        activity.startActivityForResult(intent, requestCode)
    }
}
