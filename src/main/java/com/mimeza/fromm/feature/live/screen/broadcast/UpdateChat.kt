/*
 * Wraps a kind 1 MessageReducer, which appends the message to the BroadcastState chat and trims
 * it.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.Message2
import com.mimeza.fromm.arti.friends.StateTransform

data class UpdateChat(val message: Message2) : StateTransform(MessageReducer(message, 1), 10)
