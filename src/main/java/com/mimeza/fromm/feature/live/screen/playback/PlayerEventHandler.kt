package com.mimeza.fromm.feature.live.screen.playback

import player.PlayerCompleted
import player.PlayerEnded
import player.PlayerEvent
import player.PlayerPaused
import player.PlayerPlayed
import player.PlayerProgress
import player.PlayerReady
import player.PlayerSeeked

/**
 * Converts events from the video player into [PlaybackAction]s and hands them to the
 * [PlaybackViewModel].
 *
 * @property viewModel the view model that receives the actions.
 */
internal class PlayerEventHandler(
    private val viewModel: PlaybackViewModel
) : (PlayerEvent) -> Unit {

    /**
     * Handles a player event; readiness, progress and seek events are ignored.
     *
     * @param event The player event that triggered the handler.
     */
    override fun invoke(event: PlayerEvent) {
        // Checks run in order and the first match wins; an event matching none is dropped. Object
        // events compare with ==, while events that carry data are matched with is. The screen
        // keeps only whether the player plays or stopped: a pause, the video's end and a stop all
        // leave it stopped.
        when {
            event == PlayerReady -> Unit
            event == PlayerCompleted -> viewModel.handleAction(OnPlayerStateChanged(PlayerStopped))
            // Progress events map to no action.
            event is PlayerProgress -> Unit
            event == PlayerPlayed -> viewModel.handleAction(OnPlayerStateChanged(PlayerPlaying))
            event == PlayerPaused -> viewModel.handleAction(OnPlayerStateChanged(PlayerStopped))
            event is PlayerSeeked -> Unit
            event == PlayerEnded -> viewModel.handleAction(OnPlayerStateChanged(PlayerStopped))
        }
    }
}
