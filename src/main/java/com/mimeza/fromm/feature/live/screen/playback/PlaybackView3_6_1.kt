/*
 * Sends the DismissKeyboard action through the onAction callback when invoked.
 */
package com.mimeza.fromm.feature.live.screen.playback

class PlaybackView3_6_1(
    private val onAction: (action: Any?) -> Unit
) : Function0<Unit> {
     override fun invoke() {
        onAction(DismissKeyboard)
    }
}
