/*
 * Re-runs ComposableProcessLifecycle with its captured owner, callback, changed mask and defaults,
 * so it can run again with a new Composer.
 */
package com.mimeza.fromm.core.platform.lifecycle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.LifecycleOwner

internal class ComposableProcessLifecycleRecompose(
    private val lifecycleOwner: LifecycleOwner,
    private val onEvent: (ProcessLifecycleEvent) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 of the changed mask is set first, so 0b10 becomes 0b11.
        ComposableProcessLifecycle(
            lifecycleOwner = lifecycleOwner,
            onEvent = onEvent,
            composer = composer,
            changed = updateChangedFlags(changed or 0b1),
            defaults = defaults,
        )
    }
}
