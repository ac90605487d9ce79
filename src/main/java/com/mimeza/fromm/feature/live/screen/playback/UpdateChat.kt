/*
 * State transform that runs a ChatReducer for the message against the current state, passing
 * isSent along.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.arti.friends.StateTransform
import app.chat.model.Message2

data class UpdateChat(
    val message: Message2,
    val isSent: Boolean,
) : StateTransform(
    { state: PlaybackState ->
        ChatReducer(message).reduce(state, isSent)
    },
)
