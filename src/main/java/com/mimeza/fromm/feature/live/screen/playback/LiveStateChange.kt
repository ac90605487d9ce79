/*
 * Wraps a new LiveState in a state transform whose delegate is the broadcast screen's
 * LiveStateReducer.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.live.screen.broadcast.LiveStateReducer

data class LiveStateChange(
    val liveState: LiveState,
) : StateTransform(LiveStateReducer(liveState, 1), 11)
