/*
 * Holds a shared server config and a cached time, checks connectivity and detects the beta host.
 */
package app.reward.dialog

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    @JvmStatic
    var config: ServerConfig? = null
    private var cachedTime: Long = 0
    
    /**
     * 设置缓存时间
     */
    fun setCachedTime(time: Long) {
        cachedTime = time
    }
    
    /**
     * Returns false for a null context, for any exception while getting the service, and when
     * there is no active network info. It only checks that an active network exists, not that it
     * is connected.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        var connectivityManager: ConnectivityManager? = null
        try {
            connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: Exception) {
            return false
        }
        if (connectivityManager == null) return false
        var isAvailable = false
        try {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            isAvailable = activeNetworkInfo != null
        } catch (ignore: Exception) {
        }
        return isAvailable
    }
    
    /**
     * 判断是否为测试环境
     * @return true表示测试环境，false表示正式环境
     */
    fun isBetaEnvironment(): Boolean {
        val currentHost = config?.host ?: return false
        // A null config or host counts as not beta; otherwise any host containing this substring
        // counts as beta.
        return currentHost.contains("pgd-beta.service.example")
    }
}
