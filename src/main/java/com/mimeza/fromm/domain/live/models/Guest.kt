package com.mimeza.fromm.domain.live.models

/** A viewer of a live room; its level decides how its chat messages are sent. */
class Guest {
    enum class Level { FAN, MANAGER, SUPER_MANAGER, ARTI }
}
