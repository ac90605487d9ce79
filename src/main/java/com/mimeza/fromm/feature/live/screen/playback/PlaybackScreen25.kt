/*
 * Sends the ShowSettings action to the view model when invoked.
 */
package com.mimeza.fromm.feature.live.screen.playback

class PlaybackScreen25(
    private val viewModel: PlaybackViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.processAction(ShowSettings)
    }

}
