/*
 * Clears the live chat by emitting an empty star ID and an empty list.
 */
package com.mimeza.fromm.star.manager

internal suspend fun ChatManager.stopLiveChatFlow() {
    liveChatFlow.emit("" to emptyList())
}
