/*
 * Sets the text and both selection bounds in one copy and keeps the other BrowserState fields;
 * nothing checks the bounds against the text.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.arti.friends.StateTransform

data class WriteText(
    val text: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
) : StateTransform<BrowserState>({ state ->
    state.copy(
        text = text,
        selectionStartAt = selectionStartAt,
        selectionEndAt = selectionEndAt,
    )
})
