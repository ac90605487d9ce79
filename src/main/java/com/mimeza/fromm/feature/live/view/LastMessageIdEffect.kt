/*
 * Runs as a suspend effect that acts only when a new last-message id appears, auto scroll is
 * allowed, the list has messages and lazyListState.h.b() is false. It then passes one less than
 * lazyListState.g().j to lazyListState.i and records the id.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import app.chat.model.Message2

internal class LastMessageIdEffect(
    private val currentLastMessageId: Long,
    private val canAutoScrollBottom: Boolean,
    private val messages: List<Message2>,
    private val lazyListState: LazyListState,
    private val prevLastMessageIdDelegate: MutableLongState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // The stored id is only updated after scrolling to the last item.
        if (
            currentLastMessageId != prevLastMessageIdDelegate.longValue
            && canAutoScrollBottom
            && messages.isNotEmpty()
            && !lazyListState.h.b()
        ) {
            val targetIndex = lazyListState.g().j - 1
            lazyListState.i(targetIndex)
            // If any check fails, the id is not stored, so a later run with auto scroll re-enabled
            // still acts on the same message.
            prevLastMessageIdDelegate.longValue = currentLastMessageId
        }
    }
}
