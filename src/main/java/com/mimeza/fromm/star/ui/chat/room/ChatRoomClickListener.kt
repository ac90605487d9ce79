/*
 * Turns taps in the chat room screen into calls on the fragment's two view models, with one
 * listener instance per button and the constructor's kind choosing the branch. Suspending view
 * model calls are launched in viewModelScope so the click handler returns at once, while the panel
 * and upload-row actions run synchronously on the spot.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uploadstate.UploadInProgress

/**
 * kind selects the action: 0 scroll down, 1 live chat, 2 pick images, 3 pick a video, 4 audio, 5
 * close the media panel, 6 cancel, 7 close and any other value retry the upload under the list.
 */
class ChatRoomClickListener(
    private val fragment: ChatRoomFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(_v: View) {
        when (kind) {
            0 -> {
                // The tapped view itself is hidden first, so the scroll-down button disappears
                // before the scroll request runs.
                _v.visibility = View.GONE
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.onScrollDownClick()
                }
            }
            1 -> {
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.onLiveChatClick()
                }
            }
            2 -> {
                val model = fragment.viewModel
                // Upload state is sampled when the tap happens, outside the coroutine; kinds 2 and
                // 3 share this path and differ only in the boolean, true for images and false for
                // video.
                val isUploading = fragment.chatViewModel.uploadStateFlow.value is UploadInProgress
                model.viewModelScope.launch {
                    model.mediaUploadClicked(isUploading, true)
                }
            }
            3 -> {
                val model = fragment.viewModel
                val isUploading = fragment.chatViewModel.uploadStateFlow.value is UploadInProgress
                model.viewModelScope.launch {
                    model.mediaUploadClicked(isUploading, false)
                }
            }
            4 -> {
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.audioButtonClicked()
                }
            }
            5 -> {
                fragment.hideMediaPanel()
            }
            6 -> {
                fragment.chatViewModel.onClickMediaUploadCancel()
            }
            7 -> {
                fragment.chatViewModel.onClickMediaUploadClose()
            }
            else -> {
                fragment.chatViewModel.onClickMediaUploadRetry()
            }
        }
    }
}
