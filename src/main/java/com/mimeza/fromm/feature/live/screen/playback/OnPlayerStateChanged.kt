/*
 * Carries a new PlayerState as a playback action, with no reducer attached.
 */
package com.mimeza.fromm.feature.live.screen.playback

data class OnPlayerStateChanged(
    val playerState: PlayerState,
) : PlaybackAction2
