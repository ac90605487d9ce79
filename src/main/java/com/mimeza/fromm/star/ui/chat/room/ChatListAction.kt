package com.mimeza.fromm.star.ui.chat.room

import com.mimeza.fromm.star.ui.chat.ChatActivity

internal class ChatListAction(private val fragment: ChatRoomFragment) : (List<Any?>) -> Unit {
    /**
     * Does nothing when the fragment is detached or its host is not ChatActivity.
     */
    override fun invoke(images: List<Any?>) {
        (fragment.activity as? ChatActivity)?.commonUiViewModel?.handleImages(images)
    }
}
