package com.mimeza.fromm.star.ui.chat.room

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uploadstate.Uploading

/**
 * kind selects the action: 0 scroll down, 1 live chat, 2 and 3 media upload, 4 audio, 5 to 7 media
 * panel. Any other value attaches.
 */
class ChatRoomClickListener(
    private val fragment: ChatRoomFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(_v: View) {
        when (kind) {
            0 -> {
                // The scroll-down button hides itself at once, before the view model call runs.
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
                // Upload state is read at click time, before the coroutine launches.
                val isUploading = fragment.chatViewModel.uploadState.value is Uploading
                model.viewModelScope.launch {
                    model.mediaUploadClicked(
                        isUploading,
                        model,
                        true
                    )
                }
            }
            3 -> {
                val model = fragment.viewModel
                val isUploading = fragment.chatViewModel.uploadState.value is Uploading
                model.viewModelScope.launch {
                    model.mediaUploadClicked(
                        isUploading,
                        model,
                        false
                    )
                }
            }
            4 -> {
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.audioButtonClicked(fragment.viewModel)
                }
            }
            5 -> {
                fragment.hideMediaPanel()
            }
            6 -> {
                fragment.chatViewModel.openMediaPanel()
            }
            7 -> {
                fragment.chatViewModel.closeMediaPanel()
            }
            else -> {
                fragment.chatViewModel.onAttachClick()
            }
        }
    }
}
