package com.mimeza.fromm.star.ui.chat

import com.mimeza.fromm.domain.star.usecase.usecase.AudioResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

suspend fun CoroutineScope.uploadAudio(
    viewModel: ChatViewModel,
    filePath: String,
    runningTime: Long,
    onUploadCompleted: () -> Unit,
) {
    // flowOn moves only the upload to IO; the message is sent and the callback runs in the
    // collecting coroutine's context.
    viewModel.uploadUseCase(AudioResource(filePath))
        .flowOn(Dispatchers.IO)
        .onEach(UploadAudioAction(viewModel, this, runningTime)::invoke)
        .catch { UploadAudioErrorHandler(viewModel)(it) }
        .onCompletion { UploadAudioCompletion(onUploadCompleted)() }
        .collect()
}
