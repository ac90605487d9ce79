/*
 * Sends an uploaded audio file as a "sound" message in the current chat, with its URL, empty text
 * and runningTime.
 */
package com.mimeza.fromm.star.ui.chat

import com.mimeza.fromm.domain.star.usecase.usecase.UploadResult
import kotlinx.coroutines.CoroutineScope

class UploadAudioAction(
    private val viewModel: ChatViewModel,
    private val scope: CoroutineScope,
    private val runningTime: Long
) {
    suspend operator fun invoke(result: UploadResult) {
        viewModel.chatManager.sendMessage(scope, viewModel.currentChatId, "sound", "", result.url, runningTime, false)
    }
}
