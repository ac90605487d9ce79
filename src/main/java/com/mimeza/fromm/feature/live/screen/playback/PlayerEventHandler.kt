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
     * Handles a player event; progress events are ignored.
     *
     * @param event The player event that triggered the handler.
     */
    override fun invoke(event: PlayerEvent) {
        // Checks run in order and the first match wins; an event matching none is dropped. Object
        // events compare with ==, while events that carry data are matched with is.
        when {
            event == PlayerReady -> viewModel.processAction(PlaybackAction.OnPlayerReady)
            event == PlayerCompleted -> viewModel.processAction(PlaybackAction.OnPlayerCompleted)
            // Progress events map to no action.
            event is PlayerProgress -> Unit
            event == PlayerPlayed -> viewModel.processAction(PlaybackAction.OnPlayerStateChanged(PlaybackState.PlayingState))
            event == PlayerPaused -> viewModel.processAction(PlaybackAction.OnPlayerStateChanged(PlaybackState.PausedState))
            // Every seek maps to SeekingState; the data in PlayerSeeked is not passed on.
            event is PlayerSeeked -> viewModel.processAction(PlaybackAction.OnPlayerStateChanged(PlaybackState.SeekingState))
            event == PlayerEnded -> viewModel.processAction(PlaybackAction.OnPlayerStateChanged(PlaybackState.EndedState))
        }
    }
}
