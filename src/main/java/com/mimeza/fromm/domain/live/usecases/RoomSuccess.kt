/*
 * Live event holding a loaded broadcast room, with equality and hash based only on that room, as a
 * one-field data class would have.
 */
package com.mimeza.fromm.domain.live.usecases

import app.chat.model.BroadcastRoom

class RoomSuccess(
    val liveRoom: BroadcastRoom
) : LiveEventBase() {
    override fun toString(): String {
        // Prints as Success rather than the class name.
        return "Success(liveRoom=$liveRoom)"
    }

    override fun hashCode(): Int {
        return liveRoom.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is RoomSuccess) {
            return false
        }

        if (liveRoom != other.liveRoom) {
            return false
        }

        return true
    }
}
