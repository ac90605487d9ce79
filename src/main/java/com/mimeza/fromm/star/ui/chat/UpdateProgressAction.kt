/*
 * Publishes an overall upload percent built from one item's percent, but only while the state is
 * UploadProgress.
 */
package com.mimeza.fromm.star.ui.chat

import upload.UploadProgress

class UpdateProgressAction(
    private val viewModel: ChatViewModel,
    private val itemSize: Int,
    private val progress: Int,
    private val index: Int
) {
    suspend operator fun invoke() {
        val state = viewModel.uploadStateFlow.value as? UploadProgress ?: return
        // Overall progress in percent: the current item's share plus the items already done
        val realProgress = progress / itemSize + (1.0 / itemSize) * 100 * index
        // For example, itemSize 4, index 1 and progress 40 give 10 + 25 = 35. Equal or lower
        // values are dropped, so the shown progress never moves back.
        if (realProgress <= state.step) {
            return
        }

        val newState = UploadProgress(
            step = realProgress.toInt(),
            isCompleted = state.isCompleted,
            totalPhotoCount = state.totalPhotoCount
        )
        viewModel.mutableUploadStateFlow.emit(newState)
    }
}
