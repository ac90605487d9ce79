/*
 * Runs a suspending callback in the given coroutine scope whenever the observed lifecycle emits
 * ON_START or ON_STOP, and ignores all other events. Each matching event launches its own
 * coroutine, so two runs can overlap.
 */
package com.mimeza.fromm.core.platform.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CoroutineLifecycleObserver(
    private val coroutineScope: CoroutineScope,
    private val onEvent: suspend () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> coroutineScope.launch { onEvent() }
            Lifecycle.Event.ON_STOP -> coroutineScope.launch { onEvent() }
            else -> {}
        }
    }
}
