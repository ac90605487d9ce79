/*
 * Wraps a requested ChatViewSize in a StateTransform that ChatSizeReducer builds from that size.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.feature.live.screen.broadcast.ChatSizeReducer
import com.mimeza.fromm.feature.live.view.ChatViewSize

data class ChangeChatSize(val chatViewSize: ChatViewSize) :
    StateTransform(ChatSizeReducer(chatViewSize, 1), 11)
