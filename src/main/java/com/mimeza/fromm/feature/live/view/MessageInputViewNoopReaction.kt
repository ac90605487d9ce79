/*
 * Reaction click callback whose invoke has an empty body, so calling it has no effect.
 */
package com.mimeza.fromm.feature.live.view

import kotlin.Unit

internal object MessageInputViewNoopReaction : () -> Unit {
    override fun invoke() {}
}
