package com.mimeza.fromm.domain.live.models

/**
 * The domain side of a live room; its audience targets are what the app chooses from when it
 * creates a room and what the server names when it refuses one.
 */
class RoomInfo {
    enum class Target { Channel, Membership, Message }
}
