/*
 * Re-runs the ComposableLifecycle composable with the owner, callbacks, changed mask and defaults
 * it captured, so the composition can call it again with a new Composer. The defaults are passed
 * back unchanged.
 */
package com.mimeza.fromm.core.platform.lifecycle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

internal class ComposableLifecycleRecompose(
    private val lifecycleOwner: LifecycleOwner,
    private val onCreate: (CoroutineScope) -> Unit,
    private val onStart: (CoroutineScope) -> Unit,
    private val onResume: (CoroutineScope) -> Unit,
    private val onPause: (CoroutineScope) -> Unit,
    private val onStop: (CoroutineScope) -> Unit,
    private val onDestroy: (CoroutineScope) -> Unit,
    private val onDispose: (CoroutineScope) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The changed mask first gets bit 0 set, so 0b0100 becomes 0b0101, and then passes through
        // updateChangedFlags.
        ComposableLifecycle(
            lifecycleOwner = lifecycleOwner,
            onCreate = onCreate,
            onStart = onStart,
            onResume = onResume,
            onPause = onPause,
            onStop = onStop,
            onDestroy = onDestroy,
            onDispose = onDispose,
            composer = composer,
            changed = updateChangedFlags(changed or 0b1),
            defaults = defaults,
        )
    }
}
