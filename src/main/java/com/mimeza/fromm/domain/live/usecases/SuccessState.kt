/*
 * Holds the state built on a successful live join: the room with its decrypted playback URL, chat
 * metadata, and the mute, freeze and sampling flags. Equality is written by hand over all six
 * properties, as a data class would generate it, so two states are equal only when every field
 * matches.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.models.LiveState
import app.chat.model.LiveMeta
import app.chat.model.PlaybackRoom

class SuccessState(
    val liveRoom: PlaybackRoom,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val isMuted: Boolean,
    val isFrozen: Boolean,
    val isSamplingEnabled: Boolean
) : LiveActionBase() {
    override fun toString(): String {
        return "Success(liveRoom=$liveRoom, liveMeta=$liveMeta, liveState=$liveState, isMuted=$isMuted, isFrozen=$isFrozen, isSamplingEnabled=$isSamplingEnabled)"
    }

    override fun hashCode(): Int {
        // Fields are combined in declaration order with multiplier 31, so two fields with hashes 1
        // and 2 would give 31*1+2 = 33.
        var result = liveRoom.hashCode()
        result = 31 * result + liveMeta.hashCode()
        result = 31 * result + liveState.hashCode()
        result = 31 * result + isMuted.hashCode()
        result = 31 * result + isFrozen.hashCode()
        result = 31 * result + isSamplingEnabled.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SuccessState) {
            return false
        }

        if (liveRoom != other.liveRoom) {
            return false
        }

        if (liveMeta != other.liveMeta) {
            return false
        }

        if (liveState != other.liveState) {
            return false
        }

        if (isMuted != other.isMuted) {
            return false
        }

        if (isFrozen != other.isFrozen) {
            return false
        }

        if (isSamplingEnabled != other.isSamplingEnabled) {
            return false
        }

        return true
    }
}
