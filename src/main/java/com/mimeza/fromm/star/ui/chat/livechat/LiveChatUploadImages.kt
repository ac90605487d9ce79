package com.mimeza.fromm.star.ui.chat.livechat

import com.mimeza.fromm.star.ui.chat.ChatActivity

/**
 * 선택된 이미지를 ChatActivity로 전달한다.
 */
internal fun uploadImagesToChat(
    fragment: LiveChatFragment,
    uriStrings: List<String>
) {
    (fragment.activity as? ChatActivity)?.commonUiViewModel?.uploadImages(uriStrings)
}
