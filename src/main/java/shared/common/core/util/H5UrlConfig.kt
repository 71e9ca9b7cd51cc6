package shared.common.core.util

import app.reward.dialog.KeyValueStore
import app.reward.dialog.NetworkUtils

/**
 * Which links the game pages open, set from the debug panel: 0 follows the server environment
 * (test links on the beta server), 1 always the test links, 2 always the production links.
 */
object H5UrlConfig {
    private val store: KeyValueStore
        get() = KeyValueStore.Companion.getStore("h5_url_config")

    @JvmStatic
    fun currentMode(): Int = store.getInt("mode", 0)

    @JvmStatic
    fun setMode(mode: Int) = store.putInt("mode", mode)

    /**
     * True when the pages open their test (dev) links.
     */
    @JvmStatic
    fun isDev(): Boolean = when (currentMode()) {
        1 -> true
        2 -> false
        else -> NetworkUtils.isBetaEnvironment()
    }
}
