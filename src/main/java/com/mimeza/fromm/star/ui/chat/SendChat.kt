/*
 * Sends text to the current chat as a "text" message through chatManager, passing an empty string
 * and null in the following slots.
 */
package com.mimeza.fromm.star.ui.chat

import kotlinx.coroutines.CoroutineScope

private suspend fun ChatViewModel.sendChat(scope: CoroutineScope, text: String, hasNick: Boolean) {
    chatManager.sendMessage(
        scope,
        currentChatId,
        "text",
        text,
        "",
        null,
        hasNick
    )
}
