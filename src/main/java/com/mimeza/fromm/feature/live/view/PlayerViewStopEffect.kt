package com.mimeza.fromm.feature.live.view

import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.utils.brightcoveplayer.PlayerView2
import player.PlayerViewController

/**
 * Any view type other than ENDED leaves the player untouched.
 */
internal suspend fun PlayerViewStopEffect(viewType: PlaybackState.ViewType,
                                          playerViewController: PlayerViewController) {
    // The controller must be a PlayerView2 or the cast throws; with no videoView only
    // releasePlayer runs.
    if (viewType === PlaybackState.ViewType.ENDED) {
        (playerViewController as PlayerView2).videoView?.stopPlayback()
        (playerViewController as PlayerView2).releasePlayer()
    }
}
