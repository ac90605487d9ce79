package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Only playerState changes, set to the state the player reported.
 */
data class PlayerStateChange(
    val playerState: PlayerState,
) : StateTransform(
    { state: PlaybackState ->
        state.copy(
            playerState = playerState,
        )
    },
)
