/*
 * Builds a disposable effect body that forwards process lifecycle events from a LifecycleOwner to
 * a callback. Invoking it registers an observer built from the scope and callback. The returned
 * result removes that same observer instance on dispose, so each registration is paired with
 * exactly one removal.
 */
package com.mimeza.fromm.core.platform.lifecycle

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

internal class ComposableProcessLifecycleEffectBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val coroutineScope: CoroutineScope,
    private val onEvent: (ProcessLifecycleEvent) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = __CoroutineLifecycleObserver(
            coroutineScope = coroutineScope,
            onEvent = onEvent,
        )

        lifecycleOwner.lifecycle.addObserver(observer)

        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
