/*
 * Forwards a failed translation-settings update to handleError.
 */
package com.mimeza.fromm.star.ui.chat

class UpdateTranslationErrorHandler(private val viewModel: ChatViewModel) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.handleError(e)
    }
}
