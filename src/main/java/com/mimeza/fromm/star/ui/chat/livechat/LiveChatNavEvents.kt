package com.mimeza.fromm.star.ui.chat.livechat

import androidx.navigation.ActionOnlyNavDirections
import com.mimeza.fromm.common.ui.extension.navigateSafely
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.star.R
import event.ButtonEvent
import event.ChatNavEvent
import event.ChatNavEventOpenUrl
import event.ChatNavEventOpenVideo

internal suspend fun collectNavEvents(fragment: LiveChatFragment, event: ChatNavEvent) {
    when (event) {
        // Back only navigates up. Unlike Close, it does not pause audio.
        ButtonEvent.Back -> {
            fragment.navigateUp()
        }
        ButtonEvent.Close -> {
            // Audio is paused and media controls hidden before navigating, so playback stops
            // first.
            fragment.viewModel.pauseAudio(null, true)
            fragment.hideMediaControls()
            fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_self))
        }
        is ChatNavEventOpenUrl -> {
            fragment.navigateSafely(ImageDetailAction(event.url))
        }
        is ChatNavEventOpenVideo -> {
            fragment.navigateSafely(
                ActionToVideoDetail(
                    event.videoUrl,
                    event.thumbnailUrl,
                    event.runningTime
                )
            )
        }
    }
}
