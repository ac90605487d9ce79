/*
 * Pushes a cached message list into the chat adapter's differ and calls onMessagesSubmitted once
 * the diff is applied.
 */
package com.mimeza.fromm.star.ui.chat.room

import app.chat.model3.ChatItem
import uploadstate.ChatCacheState

internal fun ChatRoomFragment.applyChatCacheState(cacheState: ChatCacheState) {
    if (cacheState is ChatCacheState) {
        val list = cacheState.messages
        // Read before submitList, because the count and last item change once the new list lands.
        val start = chatAdapter.itemCount
        val last = chatAdapter.differ.currentList.lastOrNull() as ChatItem?
        chatAdapter.differ.submitList(list) { onMessagesSubmitted(start, last, list) }
    }
}
