/*
 * Action that launches a coroutine in the given scope and returns at once without waiting. The
 * coroutine checks that the captured list is non-empty, then passes one less than
 * lazyListState.g().j to lazyListState.i.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.model.Message2

internal class ScrollToLastItemAction(
    private val coroutineScope: CoroutineScope,
    private val messages: List<Message2>,
    private val lazyListState: LazyListState,
) : () -> Unit {
    override operator fun invoke() {
        coroutineScope.launch {
            if (messages.isNotEmpty()) {
                val targetIndex = lazyListState.g().j - 1
                lazyListState.i(targetIndex)
            }
        }
    }
}
