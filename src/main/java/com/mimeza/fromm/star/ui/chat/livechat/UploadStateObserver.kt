/*
 * Draws an UploadState onto the live chat upload status bar. On each call, the visibility of every
 * view, the progress value and the status text are all derived from that one state. The text is
 * chosen by an exhaustive when, so any new UploadState or ChatUiState subtype needs its own branch
 * here.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import uploadstate.ChatUiState
import uploadstate.Idle
import uploadstate.MediaRetryRequest
import uploadstate.MediaUploadFailedEvent
import uploadstate.MediaUploadRetryEvent
import uploadstate.UploadState
import uploadstate.Uploaded
import uploadstate.Uploading

fun renderUploadState(fragment: LiveChatFragment, state: UploadState) {
    with(fragment.binding.uploadStatus) {
        // MediaRetryRequest hides the whole bar, and its text is set to empty. Every other state
        // shows the bar.
        root.setVisible(state !is MediaRetryRequest)
        // For example, Uploading with progress 40 shows the bar at 40 with the cancel icon.
        // Uploaded fills the bar to 100 with the success icon. A ChatUiState shows only the
        // failure group. Idle shows only the text.
        progressBar.setVisible(state is Uploading || state is Uploaded)
        imgCancel.setVisible(state is Uploading)
        imgSuccess.setVisible(state is Uploaded)
        groupFail.setVisible(state is ChatUiState)
        progressBar.progress = when (state) {
            is Uploading -> state.progress
            is Uploaded -> 100
            else -> 0
        }

        val text = with(fragment.binding.root.context) {
            when (state) {
                Idle -> getString(R.string.chatroom_text_9379)
                is Uploading -> String.format(
                    getString(R.string.chatroom_text_3889),
                    state.total
                )

                is Uploaded -> String.format(
                    getString(R.string.chatroom_text_5803),
                    state.count
                )

                is ChatUiState -> {
                    // A failure event counts its items, while a retry event always counts as one.
                    // For example, a failure with three items formats the text with 3.
                    val itemCount = when (state) {
                        is MediaUploadFailedEvent -> state.items.size
                        is MediaUploadRetryEvent -> 1
                    }

                    String.format(
                        getString(R.string.chatroom_text_3535),
                        itemCount
                    )
                }

                MediaRetryRequest -> ""
            }
        }
        textStatus.text = text
    }
}
