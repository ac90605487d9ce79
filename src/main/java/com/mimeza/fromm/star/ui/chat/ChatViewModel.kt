package com.mimeza.fromm.star.ui.chat

import androidx.lifecycle.viewModelScope
import chatitem.ChatItem
import app.chat.model3.ReceivedTextMessage
import chatitem.SendAudioItem
import com.mimeza.fromm.core.platform.media.CompressedVideo
import com.mimeza.fromm.domain.star.usecase.usecase.UploadResult
import com.mimeza.fromm.star.model.ChatMessage.SendAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import uploadstate.MediaRetryRequest
import uploadstate.MediaUploadFailedEvent
import uploadstate.MediaUploadRetryEvent
import uploadstate.MediaUploadState

/**
 * Media upload action 중 재시도 클릭을 처리하는 함수
 */
fun ChatViewModel.onClickMediaUploadRetry() {
    viewModelScope.launch {
        // The state is read before emitting MediaRetryRequest, because the emit replaces it and
        // its payload would be lost. Anything other than a MediaUploadState returns without
        // touching the state.
        val state = uploadState.value as? MediaUploadState ?: return@launch
        // 재시도 요청 상태로 바꾼 뒤 실패한 업로드를 다시 시작
        uploadState.emit(MediaRetryRequest)
        when (state) {
            is MediaUploadFailedEvent -> {
                uploadImages(state.payload)
            }

            is MediaUploadRetryEvent -> {
                uploadFile(state.payload)
            }

            else -> {}
        }
    }
}

fun ChatViewModel.onClickReportConfirm(item: ReceivedTextMessage) {
    viewModelScope.launch {
        val request =
            with(item) {
                // A star reports by message id alone. A manager also passes currentChatId.
                if (reportChatUseCase.loginRepository.user.isStar) {
                    reportChatUseCase.chatRepository.reportChatByStar(id)
                } else {
                    reportChatUseCase.chatRepository.reportChatByManager(
                        currentChatId,
                        id,
                    )
                }
            }
        // The report state is updated only when the request emits. On failure only handleError
        // runs.
        request
            .flowOn(Dispatchers.IO)
            .catch {
                handleError(it)
            }.collect {
                updateReportState(item)
            }
    }
}

fun ChatViewModel.onMessageDeleted(chatMessage: ChatItem) {
    viewModelScope.launch {
        val request =
            if (deleteChatUseCase.loginRepository.user.isStar) {
                deleteChatUseCase.chatRepository.deleteChatByStar(chatMessage.id)
            } else {
                deleteChatUseCase.chatRepository.deleteChatByManager(currentChatId, chatMessage.id)
            }
        // As with reporting, the message is removed from the state only after the delete request
        // emits.
        return@launch request
            .flowOn(Dispatchers.IO)
            .catch {
                handleError(it)
            }.collect {
                updateDeleteState(chatMessage)
            }
    }
}

// send audio play
fun ChatViewModel.playAudio(
    item: SendAudioItem,
    state: SendAudio.PlayingState,
    isLive: Boolean,
) {
    // Playback starts from state.seek. currentAudio is cleared on both completion and error.
    audioManager.play(
        state.seek,
        onProgress = { _ ->
            chatManager.updateAudioState(viewModelScope, item, SendAudio.PlayingState.PLAYING, isLive)
        },
        onComplete = { _ ->
            chatManager.updateAudioState(viewModelScope, item, SendAudio.PlayingState.DONE, isLive)
            currentAudio = null
        },
        onError = {
            currentAudio = null
            viewModelScope.launch {
                // This callback runs outside a coroutine, so handleError is launched in
                // viewModelScope.
                handleError(it)
            }
        },
    )
}

// 업로드된 동영상 결과를 받아 채팅 메시지로 전송한다
private fun ChatViewModel.requestUploadVideo(
    coroutineScope: CoroutineScope,
    compressed: CompressedVideo,
    uploadedFlow: Flow<UploadResult>,
    onCompleted: (Throwable?) -> Unit,
) {
    coroutineScope.launch {
        uploadedFlow
            .catch {
                onCompleted(it)
            }
            .collect {
                // onCompleted receives null before each send. On failure it receives the throwable
                // and no message is sent.
                onCompleted(null)
                chatManager.sendMediaMessage(
                    this@launch,
                    currentChatId,
                    "video",
                    it.url,
                    it.thumbnailUrl,
                    compressed.runningTime,
                    false,
                )
            }
    }
}
