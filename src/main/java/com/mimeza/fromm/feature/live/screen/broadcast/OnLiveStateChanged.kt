package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.domain.live.models.LiveState

/**
 * Action dispatched when the live state changes to [liveState].
 */
data class OnLiveStateChanged(val liveState: LiveState) : BroadcastIntent
