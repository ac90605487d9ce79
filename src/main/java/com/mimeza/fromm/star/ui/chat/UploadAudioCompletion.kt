/*
 * Wraps the upload-finished callback so it can be called as a suspend function.
 */
package com.mimeza.fromm.star.ui.chat

class UploadAudioCompletion(private val onUploadCompleted: () -> Unit) {
    suspend operator fun invoke() {
        onUploadCompleted.invoke()
    }
}
