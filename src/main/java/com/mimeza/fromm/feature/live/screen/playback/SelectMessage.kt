/*
 * State transform built on a MessageReducer made from the chosen message and 2.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.feature.live.screen.broadcast.MessageReducer
import app.chat.model.Message2

data class SelectMessage(
    val message: Message2,
) : StateTransform(
    MessageReducer(message, 2), 11
)
