/*
 * Receives a selected size, checks it by casting to ChatViewSize, then discards it, so any other
 * type throws.
 */
package com.mimeza.fromm.feature.live.view

import functions.OneArgFunction

// onSelect = {}
internal object ChatSizeDialogLambda3Select : OneArgFunction {
    override fun invoke(sizeVariant: Any) {
        sizeVariant as ChatViewSize
    }
}
