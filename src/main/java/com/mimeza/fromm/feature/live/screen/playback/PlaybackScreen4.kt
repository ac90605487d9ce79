package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.live.utils.brightcoveplayer.PlayerView2
import kotlinx.coroutines.CoroutineScope
import player.PlayerViewController

class PlaybackScreen4(
    private val playerViewController: PlayerViewController,
) : Function1<CoroutineScope, Unit> {

    /**
     * The cast throws ClassCastException for any controller that is not a PlayerView2. The scope
     * argument is ignored.
     */
    override fun invoke(scope: CoroutineScope) {
        (playerViewController as PlayerView2).releasePlayer()
    }

}
