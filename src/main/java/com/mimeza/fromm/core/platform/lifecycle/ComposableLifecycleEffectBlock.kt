/*
 * Builds the body of a disposable effect that ties coroutine-scoped lifecycle callbacks to a
 * LifecycleOwner. When invoked, it wraps the six event callbacks in a LifecycleCallbackObserver
 * and registers that observer on the owner's lifecycle. It then returns a
 * ComposableLifecycleEffect that holds the observer, owner, scope and onDispose for use when the
 * effect is disposed.
 */
package com.mimeza.fromm.core.platform.lifecycle

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

internal class ComposableLifecycleEffectBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val coroutineScope: CoroutineScope,
    private val onCreate: (CoroutineScope) -> Unit,
    private val onStart: (CoroutineScope) -> Unit,
    private val onResume: (CoroutineScope) -> Unit,
    private val onPause: (CoroutineScope) -> Unit,
    private val onStop: (CoroutineScope) -> Unit,
    private val onDestroy: (CoroutineScope) -> Unit,
    private val onDispose: (CoroutineScope) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleCallbackObserver(
            coroutineScope = coroutineScope,
            onCreate = onCreate,
            onStart = onStart,
            onResume = onResume,
            onPause = onPause,
            onStop = onStop,
            onDestroy = onDestroy,
        )

        // The observer is added before the result is built, and an owner already past CREATED
        // replays the earlier events to it.
        lifecycleOwner.lifecycle.addObserver(observer)

        return ComposableLifecycleEffect(
            coroutineScope = coroutineScope,
            lifecycleOwner = lifecycleOwner,
            observer = observer,
            onDispose = onDispose,
        )
    }
}
