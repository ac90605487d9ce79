/*
 * Finishes a video upload: no error counts one completed upload, any error emits a retry for that
 * URI.
 */
package com.mimeza.fromm.star.ui.chat

import android.net.Uri
import uploadstate.MediaUploadRetryEvent

suspend fun uploadVideoErrorEmitBlock(
    e: Throwable?,
    model: ChatViewModel,
    uri: Uri,
) {
    if (e == null) {
        model.handleUploadStateCompleted(1)
    } else {
        model.mutableUploadStateFlow.emit(MediaUploadRetryEvent(uri))
    }
}
