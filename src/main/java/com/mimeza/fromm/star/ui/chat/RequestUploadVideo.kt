/*
 * Uploads a compressed video for the current chat and posts it as a video message, reporting the
 * result through onCompleted. A size check chooses between rejecting the file and running the
 * upload flow on the IO dispatcher, where each emitted result becomes a media message.
 */
package com.mimeza.fromm.star.ui.chat

import com.mimeza.fromm.core.platform.media.Compressed
import com.mimeza.fromm.domain.star.usecase.usecase.VideoResource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import java.io.File

internal suspend fun ChatViewModel.requestUploadVideo(
    compressed: Compressed,
    onCompleted: (Exception?) -> Unit
) {
    // Size in MB is bytes divided by 1024 twice, so exactly 104,857,600 bytes gives 100.0, which
    // is not greater than 100, and is accepted.
    File(compressed.video).run {
        // Files over 100 MB are rejected before uploading
        if (length().toFloat() / 1024f / 1024f > 100f) {
            onCompleted(Exception("Exceed FileSize"))
            // The callback gets the error before the close event is emitted.
            closeEvents.emit(true)
        } else {
            uploadUseCase(
                VideoResource(
                    file = compressed.video,
                    width = compressed.size.width,
                    height = compressed.size.height,
                    thumbnailFile = compressed.thumbnail
                )
            ).flowOn(Dispatchers.IO)
                .onCompletion { cause ->
                    if (cause != null) onCompleted(Exception(cause))
                }
                .collectLatest {
                    // Each uploaded item is sent to the room, so onCompleted(null) can fire more than once.
                    chatManager.sendMediaMessage(
                        viewModelScope, currentChatId, "video", it.url, it.thumbnailUrl, compressed.runningTime / 1000, false,
                    )
                    onCompleted(null)
                }
        }
    }
}
