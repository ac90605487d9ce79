/*
 * Coroutine helpers: a StateFlow emit that is skipped when the value is equal, and a detached
 * background launcher.
 */
package com.mimeza.fromm.core.async

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

suspend fun <T> MutableStateFlow<T>.emitIfChanged(newValue: T) {
    if (this.value != newValue) {
        emit(newValue)
    }
}


fun fireAndForget(block: suspend () -> Unit) {
    // The empty handler swallows every exception from block, so a failure is never reported to the
    // caller.
    CoroutineScope(
        Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }
    ).launch {
        block()
    }
}
