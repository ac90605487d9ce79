/*
 * Maps Android lifecycle events onto six callbacks, and each callback is given a CoroutineScope.
 * The owner calls onStateChanged for every event. That method launches a coroutine in the stored
 * scope, and the coroutine picks the callback that matches the event.
 */
package com.mimeza.fromm.core.platform.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Android lifecycle 이벤트를 callback 기반으로 위임한다.
 */
class LifecycleCallbackObserver(

    private val coroutineScope: CoroutineScope,

    private val onCreate: (CoroutineScope) -> Unit,

    private val onStart: (CoroutineScope) -> Unit,

    private val onResume: (CoroutineScope) -> Unit,

    private val onPause: (CoroutineScope) -> Unit,

    private val onStop: (CoroutineScope) -> Unit,

    private val onDestroy: (CoroutineScope) -> Unit,

    ) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        // With Main.immediate, the callback runs right away if the code is already on the main
        // thread, instead of being posted. If the stored scope is cancelled, the callback never
        // runs.
        coroutineScope.launch(Dispatchers.Main.immediate) {

            // Each callback receives the launched coroutine's scope. ON_ANY, and any other event,
            // falls through to Unit, so no callback runs for it.
            when (event) {
                ON_CREATE -> onCreate(this)
                ON_START -> onStart(this)
                ON_RESUME -> onResume(this)
                ON_PAUSE -> onPause(this)
                ON_STOP -> onStop(this)
                ON_DESTROY -> onDestroy(this)
                else -> Unit
            }
        }
    }
}
