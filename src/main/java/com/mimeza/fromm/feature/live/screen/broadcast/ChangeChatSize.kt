/*
 * Wraps a new chat view size as a StateTransform that applies ChatSizeReducer to a BroadcastState.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.feature.live.view.ChatViewSize

data class ChangeChatSize(
    val chatViewSize: ChatViewSize,
) : StateTransform(ChatSizeReducer(chatViewSize, 0), 10)
