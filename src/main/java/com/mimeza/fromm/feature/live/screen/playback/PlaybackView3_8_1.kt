/*
 * Wraps the Message2 it receives in OnLongClickMessage and passes it to onAction.
 */
package com.mimeza.fromm.feature.live.screen.playback

import app.chat.model.Message2

class PlaybackView3_8_1(
    private val onAction: (action: Any?) -> Unit
) : Function1<Message2, Unit> {

    override fun invoke(message: Message2) {
        onAction(OnLongClickMessage(message))
    }

}
