/*
 * Submits each new chat list to the adapter's differ with a SyncTask that receives details of the
 * list from before the update.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import app.chat.sync.SyncTask
import uistate.ChatListState

/**
 * 채팅 목록 처리
 */
internal fun collectListState(fragment: LiveChatFragment, it: ChatListState) {
    if (it is ChatListState) {
        // Size and last item are read before submitList replaces the list.
        val originalSize = fragment.adapter.itemCount
        val lastChat = fragment.adapter.differ.currentList.lastOrNull()

        fragment.adapter.differ.submitList(
            it.items,
            SyncTask(
                originalSize,
                fragment,
                it.items,
                lastChat,
                2
            )
        )
    }
}
