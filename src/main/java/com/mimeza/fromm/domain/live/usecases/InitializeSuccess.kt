/*
 * Result of a successful broadcast setup: the loaded room, its meta counts, its live state, and
 * the frozen and sampling flags read from chat. Its toString labels the output Success.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.models.LiveState
import app.chat.model.BroadcastRoom
import app.chat.model.LiveMeta

data class InitializeSuccess(
    val liveRoom: BroadcastRoom,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val isFrozen: Boolean,
    val isSamplingEnabled: Boolean
) : LiveResultBase() {
    override fun toString(): String =
        "Success(liveRoom=$liveRoom, liveMeta=$liveMeta, liveState=$liveState, " +
            "isFrozen=$isFrozen, isSamplingEnabled=$isSamplingEnabled)"
}
