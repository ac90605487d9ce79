/*
 * Send callback that ignores the given string and does nothing when called.
 */
package com.mimeza.fromm.feature.live.view

import kotlin.Unit

internal object MessageInputViewNoopSend : (String) -> Unit {
    override fun invoke(p1: String) {}
}
