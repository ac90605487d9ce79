/*
 * Show-chat callback whose invoke is empty, so calling it changes nothing.
 */
package com.mimeza.fromm.feature.live.view

import kotlin.Unit

internal object MessageInputViewNoopShowChat : () -> Unit {
    override fun invoke() {}
}
