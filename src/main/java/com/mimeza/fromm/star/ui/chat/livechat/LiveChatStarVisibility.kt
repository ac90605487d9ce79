package com.mimeza.fromm.star.ui.chat.livechat

import com.mimeza.fromm.common.ui.extension.setVisible
import app.chat.model3.ChatRoomDetail

/**
 * ChatRoomDetail의 isStar 값에 따라 채팅 입력 영역의 표시 여부 처리
 */
internal fun collectStarVisibility(fragment: LiveChatFragment, it: ChatRoomDetail) {
    val starImageBtnLayout = fragment.binding.input.root
    // The whole chat input area follows isStar.
    starImageBtnLayout.setVisible(it.isStar)
}
