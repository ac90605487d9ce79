package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.BroadcastRoom
import com.mimeza.fromm.arti.friends.StateTransform
import com.google.firebase.remoteconfig.d_2

/** State transform carrying the [liveRoom] to go live with. */
data class GoLive(val liveRoom: BroadcastRoom) : StateTransform(d_2(liveRoom, 9), 10)
