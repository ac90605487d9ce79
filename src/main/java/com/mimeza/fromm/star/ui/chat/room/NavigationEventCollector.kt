package com.mimeza.fromm.star.ui.chat.room

import androidx.navigation.ActionOnlyNavDirections
import com.mimeza.fromm.common.ui.extension.navigateSafely
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatActivity
import event.ChatRoomEvent
import event.ChatRoomSimpleEvent
import event.ReplyEvent
import event.ShowImageEvent
import event.ShowVideoEvent

internal fun ChatRoomFragment.handleNavigationEvent(event: ChatRoomEvent) {
    // Every branch except Close navigates through navigateSafely.
    when (event) {
        // Requires the host activity to be ChatActivity. This is a plain cast, not a safe cast.
        ChatRoomSimpleEvent.Close -> (activity as ChatActivity).finish()
        ChatRoomSimpleEvent.ShowSettings -> navigateSafely(ActionOnlyNavDirections(R.id.action_chatRoomFragment_to_chatMediaListFragment))
        ChatRoomSimpleEvent.ShowOptions -> navigateSafely(ActionOnlyNavDirections(R.id.action_chatRoomFragment_to_chatSettingsFragment))
        // Sends null media first, then hides the panel, and only then navigates to
        // chat_open_media.
        ChatRoomSimpleEvent.ClearMediaPanel -> {
            chatViewModel.sendMedia(null, false)
            hideMediaPanel()
            navigateSafely(ActionOnlyNavDirections(R.id.chat_open_media))
        }
        is ShowImageEvent -> navigateSafely(ImageDetailAction(event.url))
        is ShowVideoEvent -> navigateSafely(VideoDetailAction(event.videoUrl, event.thumbnailUrl, event.position))
        is ReplyEvent -> navigateSafely(ReplyAction(event.starChatId))
    }
}
