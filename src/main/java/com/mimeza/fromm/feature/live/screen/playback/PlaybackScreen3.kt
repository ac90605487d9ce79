package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.live.utils.brightcoveplayer.PlayerView2
import kotlinx.coroutines.CoroutineScope
import player.PlayerViewController

class PlaybackScreen3(
    private val playerViewController: PlayerViewController,
) : Function1<CoroutineScope, Unit> {

    /**
     * Starts only when an item is selected (index not -1) and not already playing. The cast throws
     * for a non-PlayerView2 controller, and a null videoView skips everything.
     */
    override fun invoke(scope: CoroutineScope) {
        (playerViewController as PlayerView2).videoView?.apply {
            if (this.currentIndex != -1 && !isPlaying) {
                this.start()
            }
        }
    }
}
