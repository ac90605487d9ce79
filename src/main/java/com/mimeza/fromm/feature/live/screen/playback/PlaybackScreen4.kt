package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.live.utils.brightcoveplayer.BrightcovePlayerViewController
import kotlinx.coroutines.CoroutineScope
import player.PlayerViewController

class PlaybackScreen4(
    private val playerViewController: PlayerViewController,
) : Function1<CoroutineScope, Unit> {

    /**
     * The cast throws ClassCastException for any controller that is not a BrightcovePlayerViewController. The scope
     * argument is ignored.
     */
    override fun invoke(scope: CoroutineScope) {
        (playerViewController as BrightcovePlayerViewController).releasePlayer()
    }

}
