/*
 * Carries restored chat history and a cutoff time, wrapping them in a kind 0 RestoreChatReducer
 * that works on BroadcastState.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.Message2
import com.mimeza.fromm.arti.friends.StateTransform

data class RestoreChat(val restoredMessages: List<Message2>, val lastMessageCreateAt: Long) :
        StateTransform(RestoreChatReducer(restoredMessages, lastMessageCreateAt, 0), 10)
