package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.BroadcastRoom
import com.mimeza.fromm.arti.friends.StateTransform

/** State transform carrying the [liveRoom] to go live with. */
data class GoLive(val liveRoom: BroadcastRoom) : StateTransform({ state: BroadcastState ->
    state.copy(liveRoom = liveRoom, viewType = BroadcastState.ViewType.ON_AIR, showLoadingSpinner = false)
})
