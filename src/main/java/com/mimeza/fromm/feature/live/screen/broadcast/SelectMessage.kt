/*
 * Wraps a kind 0 MessageReducer, so applying it sets selectedMessage on BroadcastState.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.Message2
import com.mimeza.fromm.arti.friends.StateTransform

data class SelectMessage(val message: Message2) :
    StateTransform(MessageReducer(message, 0), 10)
