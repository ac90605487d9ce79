/*
 * Replaces the playback screen's channel, room, live data and player flags in one reduction. The
 * constructor values are fixed when the reducer is built, and reduce writes all of them onto a
 * copy of the incoming state while leaving every other field as it was.
 */
package com.mimeza.fromm.feature.live.screen.playback

import app.chat.model.LiveMeta
import app.chat.model.PlaybackRoom
import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.live.models.LiveState

class InitializeReducer(
    val channelId: String,
    val liveRoom: PlaybackRoom,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val isFrozen: Boolean,
    val isMuted: Boolean,
    val pipMode: Boolean,
    val isSamplingEnabled: Boolean,
) : MviReducer {

    /**
     * channelAndLiveRoomId takes its room id from liveRoom.roomInfo, so the pair always matches
     * the room being stored.
     */
    override fun reduce(state: MviViewState): MviViewState {
        // A state that is not a PlaybackState throws ClassCastException here.
        return (state as PlaybackState).copy(
            channelAndLiveRoomId = channelId to liveRoom.roomInfo.roomId,
            liveRoom = liveRoom,
            liveMeta = liveMeta,
            liveState = liveState,
            isFreezeOn = isFrozen,
            isMuted = isMuted,
            pipMode = pipMode,
            isSamplingEnabled = isSamplingEnabled,
        )
    }
}
