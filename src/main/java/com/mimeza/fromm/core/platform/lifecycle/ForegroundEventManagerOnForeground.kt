/*
 * A callback that takes a Long value and does nothing with it.
 */
package com.mimeza.fromm.core.platform.lifecycle

internal object ForegroundEventManagerOnForeground : (Long) -> Unit {
    override fun invoke(value: Long) {
    }
}
