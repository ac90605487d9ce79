package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.BroadcastRoom
import app.chat.model.LiveMeta
import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.live.models.LiveState

/**
 * State transform that sets up [BroadcastState] from the live room, meta and state.
 * Delegates to [InitializeReducer] with every required field.
 */
data class Initialize(
    val liveRoom: BroadcastRoom,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val channelId: String,
    val isFrozen: Boolean,
    val isSamplingEnabled: Boolean,
) : StateTransform(
    delegate = InitializeReducer(
        liveState         = liveState,
        liveRoom          = liveRoom,
        channelId         = channelId,
        liveMeta          = liveMeta,
        isFrozen          = isFrozen,
        isSamplingEnabled = isSamplingEnabled,
    ),
    10,
)
