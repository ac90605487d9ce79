package com.mimeza.fromm.star.ui.chat.room

import state.ChatCacheState

internal fun ChatRoomFragment.applyChatCacheState(cacheState: ChatCacheState) {
    if (cacheState is ChatCacheState) {
        val list = cacheState.messages
        // Read before submitting, because the commit callback runs after the adapter already holds
        // the new list.
        val start = chatAdapter.itemCount
        val last = chatAdapter.currentList.lastOrNull()
        chatAdapter.submitList(list) { onMessagesSubmitted(start, last, list) }

        val temp = list.firstOrNull()
        if (temp?.id == "empty" && list.size == 1) {
            chatViewModel.clearMediaRoomCache()
        }
    }
}
