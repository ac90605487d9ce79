package app.keyer

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.k_2

/**
 * Use [android.net.Uri.toString] as the cache key for [android.net.Uri] types.
 *
 * For `android.resource` URIs, the night-mode bits of [Configuration.uiMode] are appended as well.
 */
class UriCacheKeyer : CacheKeyer {

    override fun key(data: Any, options: k_2): String {
        // Throws ClassCastException if data is not a Uri, so only Uri data may be routed here.
        val uri = data as Uri

        // Only resource URIs get the uiMode suffix.
        if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return uri.toString()
        }

        // Append the night-mode bits to the cache key to distinguish between light and dark themes.
        val configuration = options.a.resources.configuration
        return "$uri-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
    }
}
