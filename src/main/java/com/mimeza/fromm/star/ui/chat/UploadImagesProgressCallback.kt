/*
 * Progress callback that launches a coroutine in the view model's scope for each reported value,
 * calling updateProgress with this item's index and the item count.
 */
package com.mimeza.fromm.star.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UploadImagesProgressCallback(
    private val viewModel: ChatViewModel,
    private val index: Int,
    private val itemSize: Int,
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        viewModel.viewModelScope.launch {
            updateProgress(
                viewModel,
                itemSize,
                progress,
                index
            )
        }
    }
}
