/*
 * Runs the PlaybackScreen composable again with the Composer it is given. It passes along the view
 * model, the channel and live room id pair, the player controller, pipChangeObserver and the
 * navigation callback that it holds.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import player.PipChangeObserver
import player.PlayerViewController

class PlaybackScreen31(
    private val viewModel: PlaybackViewModel,
    private val channelAndLiveRoomId: Pair<String, String>,
    private val playerViewController: PlayerViewController,
    private val pipChangeObserver: PipChangeObserver,
    private val navigation: (fromScreen: Any?) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int,

    ) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, unused: Int) {
        // The Int argument is ignored. Bit 0x1 is set in changedBits before updateChangedFlags is
        // applied, so 4 becomes 5 and 5 stays 5. defaultBits is passed through unchanged.
        PlaybackScreen(
            viewModel,
            channelAndLiveRoomId,
            playerViewController,
            pipChangeObserver,
            navigation,
            composer,
            updateChangedFlags(changedBits or 0x1),
            defaultBits
        )
    }

}
