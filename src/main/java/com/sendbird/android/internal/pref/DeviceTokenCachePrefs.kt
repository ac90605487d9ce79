/*
 * Opens, on first use of preferences, a private SharedPreferences file for cached device tokens
 * through the captured Context.
 */
package com.sendbird.android.internal.pref

import android.content.Context
import android.content.SharedPreferences

internal class DeviceTokenCachePrefs(context: Context) {

    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.sendbird.sdk.messaging.device_token_cache_preference",
            Context.MODE_PRIVATE
        )
    }
}
