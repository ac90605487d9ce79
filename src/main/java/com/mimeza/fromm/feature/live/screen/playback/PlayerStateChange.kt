package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Only playbackState changes, set to whatever state.transit returns for playerState.
 */
data class PlayerStateChange(
    val playerState: PlaybackCommand,
) : StateTransform(
    reducer = { state ->
        state.copy(
            playbackState = state.transit(playerState),
        )
    },
)
