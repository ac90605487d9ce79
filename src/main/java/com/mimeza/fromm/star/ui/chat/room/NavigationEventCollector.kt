/*
 * Routes chat navigation events either to closing the host activity or to nav graph destinations,
 * copying event fields such as urls and ids into the directions arguments.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.navigation.ActionOnlyNavDirections
import chatevent.ChatNavigationEvent
import chatevent.ImageClicked
import chatevent.OpenStarChatEvent
import chatevent.OpenVideoEvent
import com.mimeza.fromm.common.ui.extension.navigateSafely
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatActivity

internal fun ChatRoomFragment.handleNavigationEvent(event: ChatNavigationEvent) {
    // Every branch except Back navigates through navigateSafely.
    when (event) {
        // Ends the whole ChatActivity instead of popping the back stack, so this branch needs
        // ChatActivity as the host.
        ChatNavigationEvent.Back -> (activity as ChatActivity).finish()
        ChatNavigationEvent.Settings -> navigateSafely(ActionOnlyNavDirections(R.id.action_chatRoomFragment_to_chatSettingsFragment))
        // Hides the panel, and only then navigates to chat_open_media.
        ChatNavigationEvent.Audio -> {
            hideMediaPanel()
            navigateSafely(ActionOnlyNavDirections(R.id.chat_open_media))
        }
        is ImageClicked -> navigateSafely(ImageDetailAction(event.url))
        is OpenVideoEvent -> navigateSafely(VideoDetailAction(event.url, event.thumbnailUrl, event.runningTime))
        is OpenStarChatEvent -> navigateSafely(ReplyAction(event.starChatId))
        ChatNavigationEvent.LiveChat -> navigateSafely(ActionOnlyNavDirections(R.id.action_chatRoomFragment_to_liveChatFragment))
    }
}
