/*
 * Carries initialization settings. After construction, only appId, context and useCaching stay
 * fixed.
 */
package app.channel.params

import android.content.Context
import app.cache.config.LocalCacheConfig
import app.cache.store.MainFactory
import com.sendbird.android.LogLevel

data class InitParams(
    val appId: String,
    val context: Context,
    val useCaching: Boolean,
    var logLevel: LogLevel,
    var isForeground: Boolean,
    var appVersion: String?,
    var localCacheConfig: LocalCacheConfig
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and each instance
     * starts with a fresh one.
     */
    var sessionCache: MainFactory = MainFactory()
}
