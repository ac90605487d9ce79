/*
 * Builds a new StatPrefs from the captured Context on every invocation instead of reusing one.
 */
package com.sendbird.android.internal.stats

import android.content.Context

internal class StatCollectorManagerStatPrefs(private val context: Context) : () -> StatPrefs {
    override fun invoke(): StatPrefs = StatPrefs(context)
}
