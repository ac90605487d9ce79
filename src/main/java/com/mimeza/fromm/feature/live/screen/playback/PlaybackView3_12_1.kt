/*
 * Sends the ChatItem action through the onAction callback when invoked.
 */
package com.mimeza.fromm.feature.live.screen.playback

class PlaybackView3_12_1(
    private val onAction: (action: Any?) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onAction(ChatItem)
    }
}
