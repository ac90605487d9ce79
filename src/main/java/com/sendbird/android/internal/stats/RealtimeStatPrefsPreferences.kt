/*
 * Each call to invoke returns the private SharedPreferences file for realtime stats, opened
 * through the captured Context.
 */
package com.sendbird.android.internal.stats

import android.content.Context
import android.content.SharedPreferences

internal class RealtimeStatPrefsPreferences(private val context: Context) :
    () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        context.getSharedPreferences("com.sendbird.sdk.messaging.realtime_stats_preference", Context.MODE_PRIVATE)
}
