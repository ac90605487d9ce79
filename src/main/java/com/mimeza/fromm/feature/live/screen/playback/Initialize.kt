/*
 * Bundles the values the playback screen starts with and hands them to an InitializeReducer, which
 * copies each one into the PlaybackState in a single step.
 */
package com.mimeza.fromm.feature.live.screen.playback

import app.chat.model.LiveMeta
import app.chat.model.PlaybackRoom
import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.live.models.LiveState

/**
 * Named arguments pair each field with the reducer parameter of the same name, so the two classes'
 * different orders of isFrozen, isMuted and pipMode cannot swap them.
 */
data class Initialize(
    val channelId: String,
    val liveRoom: PlaybackRoom,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val pipMode: Boolean,
    val isMuted: Boolean,
    val isFrozen: Boolean,
    val isSamplingEnabled: Boolean,
) : StateTransform(
    delegate = InitializeReducer(
        channelId = channelId,
        liveRoom = liveRoom,
        liveMeta = liveMeta,
        liveState = liveState,
        isFrozen = isFrozen,
        isMuted = isMuted,
        pipMode = pipMode,
        isSamplingEnabled = isSamplingEnabled,
    ),
    11,
)
