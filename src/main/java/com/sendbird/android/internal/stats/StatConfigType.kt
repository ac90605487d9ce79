/*
 * Names the three stat configuration kinds, each paired with its lowercase string value.
 */
package com.sendbird.android.internal.stats

enum class StatConfigType(val value: String) {
    DEFAULT("default"), DAILY("daily"), REALTIME("realtime");

    companion object Companion
}
