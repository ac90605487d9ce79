package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.live.utils.brightcoveplayer.BrightcovePlayerViewController
import kotlinx.coroutines.CoroutineScope
import player.PlayerViewController

class PlaybackScreen3(
    private val playerViewController: PlayerViewController,
) : Function1<CoroutineScope, Unit> {

    /**
     * Starts only when an item is selected (index not -1) and not already playing. The cast throws
     * for a non-BrightcovePlayerViewController controller, and a null videoView skips everything.
     */
    override fun invoke(scope: CoroutineScope) {
        (playerViewController as BrightcovePlayerViewController).videoView?.apply {
            if (this.currentIndex != -1 && !isPlaying) {
                this.start()
            }
        }
    }
}
