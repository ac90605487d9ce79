package com.mimeza.fromm.feature.live.screen.playback

import app.chat.model.Message2

/** Appends a message to the viewer's chat, the way the host's chat appends (MessageReducer). */
class ChatReducer(private val message: Message2) {
    /** A message the viewer sent, or one arriving at the bottom, keeps the newest 300. */
    fun reduce(state: PlaybackState, isSent: Boolean): PlaybackState = state.copy(
        messages = if (isSent || state.isScrollAtBottom) (state.messages + message).takeLast(300)
        else if (state.messages.size > 900) (state.messages + message).drop(300)
        else state.messages + message
    )
}
