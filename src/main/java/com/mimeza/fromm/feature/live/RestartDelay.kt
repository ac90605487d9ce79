/*
 * Suspends for delayMs milliseconds; zero or negative values return at once.
 */
package com.mimeza.fromm.feature.live

import kotlinx.coroutines.delay

internal suspend fun restartDelay(
    delayMs: Long
) {
    if(delayMs > 0) {
        delay(delayMs)
    }
}
