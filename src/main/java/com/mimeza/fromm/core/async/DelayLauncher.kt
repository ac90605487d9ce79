/*
 * Runs a block after a delay, and drops any call whose key is already waiting.
 */
package com.mimeza.fromm.core.async

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object DelayLauncher {
    private val pendingKeys = mutableSetOf<String>()

    // 1. delay 후 실행하기 위한 코루틴 등록
    suspend fun launchWithDelay(
        key:String,
        delayMillis: Long,
        block: suspend () -> Unit
    ) {
        if(pendingKeys.contains(key)) return
        pendingKeys.add(key)

        try {
            withContext(Dispatchers.Default + CoroutineName(key)) {
                delay(delayMillis)
            }
        } finally {
            // The finally frees the key even if the delay is cancelled; in that case the
            // cancellation propagates and block never runs.
            pendingKeys.remove(key)
        }
        block()
    }
}
