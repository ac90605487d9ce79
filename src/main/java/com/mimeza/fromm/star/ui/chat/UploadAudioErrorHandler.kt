/*
 * Prints the failure's stack trace, then hands it to handleError.
 */
package com.mimeza.fromm.star.ui.chat

class UploadAudioErrorHandler(private val viewModel: ChatViewModel) {
    suspend operator fun invoke(e: Throwable) {
        e.printStackTrace()
        viewModel.handleError(e)
    }
}
