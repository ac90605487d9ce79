/*
 * Clears the loading flag first, then passes the failure to handleError.
 */
package com.mimeza.fromm.star.ui.chat

class TranslateMessageErrorHandler(private val viewModel: ChatViewModel) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.loading.emit(false)
        viewModel.handleError(e)
    }
}
