package com.mimeza.fromm.feature.live.view

import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.utils.brightcoveplayer.BrightcovePlayerViewController
import player.PlayerViewController

/**
 * Any view type other than ENDED leaves the player untouched.
 */
internal suspend fun PlayerViewStopEffect(viewType: PlaybackState.ViewType,
                                          playerViewController: PlayerViewController) {
    // The controller must be a BrightcovePlayerViewController or the cast throws; with no
    // videoView only releasePlayer runs.
    if (viewType === PlaybackState.ViewType.ENDED) {
        (playerViewController as BrightcovePlayerViewController).videoView?.stopPlayback()
        (playerViewController as BrightcovePlayerViewController).releasePlayer()
    }
}
