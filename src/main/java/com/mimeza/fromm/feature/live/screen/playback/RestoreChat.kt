/*
 * State transform that hands the restored messages and lastMessageCreateAt to a RestoreChatReducer
 * built with 1, passing 11 alongside it.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.feature.live.screen.broadcast.RestoreChatReducer
import app.chat.model.Message2

data class RestoreChat(
    val restoredMessages: List<Message2>,
    val lastMessageCreateAt: Long,
) : StateTransform(
    RestoreChatReducer(restoredMessages, lastMessageCreateAt, 1), 11
)
