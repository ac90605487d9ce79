/*
 * Maps chat screen button and navigation events to navigation calls; only the audio button also
 * pauses audio and hides media controls first.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import androidx.navigation.ActionOnlyNavDirections
import com.mimeza.fromm.common.ui.extension.navigateSafely
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.room.ImageDetailAction
import event.ButtonEvent
import event.ChatNavEventOpenUrl
import event.ChatNavEventOpenVideo

internal suspend fun collectNavEvents(fragment: LiveChatFragment, event: Any) {
    // Events of any other type fall through without navigation.
    when (event) {
        // The toolbar's down button only navigates up. Unlike Audio, it does not pause audio.
        ButtonEvent.Down -> {
            fragment.navigateUp()
        }
        // Both steps happen before the navigation to action_self.
        ButtonEvent.Audio -> {
            fragment.chatViewModel.pauseAudio(null, true)
            fragment.hideMediaControls()
            fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_self))
        }
        is ChatNavEventOpenUrl -> {
            fragment.navigateSafely(ImageDetailAction(event.url))
        }
        is ChatNavEventOpenVideo -> {
            // The video detail action gets the URL, thumbnail and running time from the event
            // unchanged.
            fragment.navigateSafely(
                ActionToVideoDetail(
                    event.url,
                    event.thumbnailUrl,
                    event.runningTime
                )
            )
        }
    }
}
