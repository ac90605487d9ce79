/*
 * These composables tie a lifecycle observer to the composition. The observer is added to the
 * owner when the effect enters and removed on dispose. A new owner re-runs the effect, which drops
 * the old registration first. One variant sends each event to its own callback and also to a
 * catch-all callback. The other variant defaults to the process-wide owner and uses
 * CoroutineLifecycleObserver for start and stop.
 */
package com.mimeza.fromm.core.platform.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.launch

@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onCreate: (LifecycleOwner) -> Unit = {},
    onStart: (LifecycleOwner) -> Unit = {},
    onResume: (LifecycleOwner) -> Unit = {},
    onPause: (LifecycleOwner) -> Unit = {},
    onStop: (LifecycleOwner) -> Unit = {},
    onDestroy: (LifecycleOwner) -> Unit = {},
    onAny: (LifecycleOwner) -> Unit = {},
) {
    val scope = rememberCoroutineScope()

    DisposableEffect(lifecycleOwner) {
        // Callbacks run in a coroutine launched in the remembered composition scope. They
        // therefore run after the event is delivered rather than inside it, and they stop when the
        // composable leaves the composition and that scope is cancelled.
        val observer = LifecycleEventObserver { source, event ->
            scope.launch {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> onCreate(source)
                    Lifecycle.Event.ON_START -> onStart(source)
                    Lifecycle.Event.ON_RESUME -> onResume(source)
                    Lifecycle.Event.ON_PAUSE -> onPause(source)
                    Lifecycle.Event.ON_STOP -> onStop(source)
                    Lifecycle.Event.ON_DESTROY -> onDestroy(source)
                    else -> {}
                }
                // Runs after the matching per-event callback for every event, including events
                // with no branch of their own.
                onAny(source)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun ComposableProcessLifecycle(
    lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
    onEvent: suspend () -> Unit,
) {
    val scope = rememberCoroutineScope()

    DisposableEffect(lifecycleOwner) {
        val observer = CoroutineLifecycleObserver(
            coroutineScope = scope,
            onEvent = onEvent,
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
