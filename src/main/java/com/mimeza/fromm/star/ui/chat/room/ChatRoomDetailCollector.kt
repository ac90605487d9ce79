/*
 * Puts a room's detail into the toolbar title and the star marker.
 */
package com.mimeza.fromm.star.ui.chat.room

import com.mimeza.fromm.common.ui.extension.setVisible
import app.chat.model3.ChatRoomDetail

internal fun ChatRoomFragment.applyChatRoomDetail(detail: ChatRoomDetail) {
    with(binding) {
        // A blank or spaces-only room name falls back to the star's nickname.
        toolbar.title = detail.chatRoomName.takeIf { it.isNotBlank() } ?: detail.starNick
        chatRoomStarSelected.root.setVisible(detail.isStar)
    }
}
