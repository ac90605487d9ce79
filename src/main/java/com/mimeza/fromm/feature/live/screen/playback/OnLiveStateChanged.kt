/*
 * Playback action that carries one LiveState value to the screen.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.domain.live.models.LiveState

data class OnLiveStateChanged(val liveState: LiveState) : PlaybackAction
