/*
 * Passes image strings to the host ChatActivity's commonUiViewModel for upload, and does nothing
 * under any other host.
 */
package com.mimeza.fromm.star.ui.chat.room

import com.mimeza.fromm.star.ui.chat.ChatActivity

internal class ChatListAction(private val fragment: ChatRoomFragment) : (List<String>) -> Unit {
    override fun invoke(images: List<String>) {
        (fragment.activity as? ChatActivity)?.commonUiViewModel?.uploadImages(images)
    }
}
