package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.live.models.LiveState

/**
 * State transform that updates [BroadcastState] when the live state changes.
 * Delegates to [LiveStateReducer] with kind = 0.
 */
data class LiveStateChange(val liveState: LiveState) : StateTransform(
    delegate = LiveStateReducer(liveState = liveState, kind = 0),
    10,
)
