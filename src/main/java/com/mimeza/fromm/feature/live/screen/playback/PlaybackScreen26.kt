/*
 * Sends the MediaSelector action to the view model when invoked.
 */
package com.mimeza.fromm.feature.live.screen.playback

class PlaybackScreen26(
    private val viewModel: PlaybackViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.processAction(MediaSelector)
    }

}
