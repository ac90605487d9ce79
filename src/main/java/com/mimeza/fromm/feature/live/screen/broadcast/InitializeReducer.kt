package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.BroadcastRoom
import app.chat.model.LiveMeta
import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.models.PublishType

/**
 * Inner reducer used by [Initialize]. Sets up the initial state.
 *
 * * viewType: ENDED when liveState is ENDED; CONTINUE when a non-empty stream URL exists; START otherwise.
 * * publishType: RESUME when a non-empty stream URL exists; START otherwise.
 */
class InitializeReducer(
    private val liveState: LiveState,
    private val liveRoom: BroadcastRoom,
    private val channelId: String,
    private val liveMeta: LiveMeta,
    private val isFrozen: Boolean,
    private val isSamplingEnabled: Boolean,
) : MviReducer {
    override fun reduce(currentState: MviViewState): MviViewState {
        // Throws ClassCastException if the current state is not a BroadcastState.
        val s = currentState as BroadcastState
        // An empty stream URL counts as no stream. A non-empty URL gives CONTINUE and RESUME
        // unless the live has ended.
        val hasStream = liveRoom.streamUrl.isNotEmpty()
        // Buffering is always reset to false on initialize.
        return s.copy(
            viewType = when {
                // ENDED is checked first, so an ended live shows ENDED even when a stream URL
                // exists.
                liveState == LiveState.ENDED -> BroadcastState.ViewType.ENDED
                hasStream                    -> BroadcastState.ViewType.CONTINUE
                else                         -> BroadcastState.ViewType.START
            },
            channelAndLiveRoomId = channelId to liveRoom.roomInfo.roomId,
            publishType          = if (hasStream) PublishType.RESUME else PublishType.START,
            liveRoom             = liveRoom,
            liveMeta             = liveMeta,
            liveState            = liveState,
            isFreezeOn           = isFrozen,
            buffering            = false,
            isSamplingEnabled    = isSamplingEnabled,
        )
    }
}
