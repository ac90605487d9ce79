/*
 * Packs text, start and end into a Triple, in that order, inside OnInputMessageChanged and sends
 * it through onAction.
 */
package com.mimeza.fromm.feature.live.screen.playback

class PlaybackView3_13_1(
    private val onAction: (action: Any?) -> Unit
) : Function3<String, Int, Int, Unit> {

    override fun invoke(text: String, start: Int, end: Int) {
        onAction(OnInputMessageChanged(Triple(text, start, end)))
    }

}
