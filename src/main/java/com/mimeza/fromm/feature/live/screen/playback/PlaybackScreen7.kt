/*
 * Forwards any PlaybackAction2 it receives to the view model unchanged.
 */
package com.mimeza.fromm.feature.live.screen.playback

class PlaybackScreen7(
    private val viewModel: PlaybackViewModel,
) : Function1<PlaybackAction2, Unit> {

    override fun invoke(action: PlaybackAction2) {
        viewModel.processAction(action)
    }
}
