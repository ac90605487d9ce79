/*
 * Sends the TextInputAction action through the onAction callback when invoked.
 */
package com.mimeza.fromm.feature.live.screen.playback

class PlaybackView3_3_1(
    private val onAction: (action: Any?) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onAction(TextInputAction)
    }
}
