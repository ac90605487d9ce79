package com.mimeza.fromm.feature.live.screen.playback

/** The live player's state as the playback screen last heard it. */
sealed class PlayerState {
    data object Default : PlayerState()
}

/** The player is playing the live. */
data object PlayerPlaying : PlayerState()

/** The player stopped. */
data object PlayerStopped : PlayerState()
