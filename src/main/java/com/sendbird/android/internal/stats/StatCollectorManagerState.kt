/*
 * Lists the four states a stat collector manager can take: pending, enabled, disabled and
 * collect-only.
 */
package com.sendbird.android.internal.stats

internal enum class StatCollectorManagerState {
    PENDING, ENABLED, DISABLED, COLLECT_ONLY
}
