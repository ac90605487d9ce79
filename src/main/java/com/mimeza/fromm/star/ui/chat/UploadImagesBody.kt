/*
 * Uploads a list of image files one at a time, sends a chat image message for each upload that
 * returns both a URL and an id, and reports the batch on the view model's upload state flow. A
 * starting event, then overall progress, then either one failed event or a completed count are
 * emitted. Failed paths come from the upload's failure callback, not from its return value.
 */
package com.mimeza.fromm.star.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import uploadstate.MediaUploadFailedEvent
import uploadstate.MediaUploadProgressEvent

suspend fun CoroutineScope.uploadImagesBody(
    model: ChatViewModel,
    filePaths: List<String>,
) {
    // Filled only by the failure callback, in the order uploads fail.
    val failures = mutableListOf<String>()
    val total = filePaths.size

    // An empty list skips the loop, so the division below never sees zero and completion reports
    // 0.
    model.mutableUploadStateFlow.emit(MediaUploadProgressEvent(0, true, total))

    val successResults = mutableListOf<String>()
    filePaths.forEachIndexed { index, filePath ->
        // Failed paths are recorded by the failure callback; an empty result only skips the message.
        val (url, id) = uploadImage(
            model,
            filePath,
            { progress: Int ->
                model.viewModelScope.launch {
                    // Each emit is launched and not awaited; for index 1 of 4 at 50, (100 + 50) /
                    // 4 gives 37.
                    model.mutableUploadStateFlow.emit(
                        MediaUploadProgressEvent((index * 100 + progress) / total, true, total)
                    )
                }
            },
            { failures.add(filePath) }
        )

        if (url.isNotEmpty() && id.isNotEmpty()) {
            model.chatManager.sendMessage(
                scope = model.viewModelScope,
                chatId = model.currentChatId,
                type = "image",
                content = url,
                thumbnailUrl = id,
                runningTime = null,
                hasNick = false
            )
            successResults.add(filePath)
        }
    }

    // If this scope was cancelled, no final event is emitted.
    if (!isActive) return

    // One failure reports only the failed paths, although the other images were already sent.
    if (failures.isNotEmpty()) {
        model.mutableUploadStateFlow.emit(MediaUploadFailedEvent(failures))
    } else {
        model.handleUploadStateCompleted(successResults.size)
    }
}
