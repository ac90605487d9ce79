/*
 * Forwards every value the translation flow emits, untyped, to the view model's handleTranslation.
 */
package com.mimeza.fromm.star.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TranslateMessageCollector(
    private val viewModel: ChatViewModel,
    private val scope: CoroutineScope
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.handleTranslation(value)
    }
}
