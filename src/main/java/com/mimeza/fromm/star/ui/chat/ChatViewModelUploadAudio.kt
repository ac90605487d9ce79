package com.mimeza.fromm.star.ui.chat

import com.mimeza.fromm.domain.star.usecase.usecase.AudioResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun CoroutineScope.uploadAudio(
    viewModel: ChatViewModel,
    filePath: String,
    runningTime: Long,
    onUploadCompleted: () -> Unit,
) {
    // flowOn moves only the stages above it to IO; onResult and onDoneAction run in the collecting
    // coroutine's context.
    viewModel.chatManager.upload(AudioResource(filePath))
        .onUpload(viewModel)
        .flowOn(Dispatchers.IO)
        .onResult(viewModel, this, runningTime)
        .onDoneAction(onUploadCompleted)
        .collect()
}
