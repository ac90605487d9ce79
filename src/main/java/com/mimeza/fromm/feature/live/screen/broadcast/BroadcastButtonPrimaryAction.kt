/*
 * A no-argument callback that sends PrimaryButtonAction to the given action handler each time it
 * is called.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import kotlin.jvm.internal.Lambda

internal class BroadcastButtonPrimaryAction(
        private val onAction: (BroadcastAction) -> Unit
): () -> Unit, Lambda<Unit>(0) {
    override fun invoke() {
        onAction(BroadcastAction.PrimaryButtonAction)
    }
}
