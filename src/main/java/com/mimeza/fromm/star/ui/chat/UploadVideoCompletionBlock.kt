/*
 * Handles compression that returned no result: a duration limit emits true on closeEvents,
 * cancellation reports cancelled, and anything else, including a null error, cancels the
 * compressor and emits a retry for the URI.
 */
package com.mimeza.fromm.star.ui.chat

import android.net.Uri
import com.mimeza.fromm.core.platform.media.VideoCompressor.VideoCompressCanceled
import com.mimeza.fromm.core.platform.media.VideoCompressor.VideoCompressDurationExceed
import uploadstate.MediaUploadRetryEvent

suspend fun uploadVideoCompletionBlock(
    e: Throwable?,
    model: ChatViewModel,
    uri: Uri,
) {
    when (e) {
        is VideoCompressDurationExceed -> model.closeEvents.emit(true)
        is VideoCompressCanceled -> model.handleUploadStateCancelled()
        else -> {
            model.videoCompressor.cancel()
            model.mutableUploadStateFlow.emit(MediaUploadRetryEvent(uri))
        }
    }
}
