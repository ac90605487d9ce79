package com.mimeza.fromm.domain.live.models

/** The state a live room's chat channel carries in its "live_state" metadata. */
enum class LiveState { CREATED, STANDBY, ONGOING, DISCONNECTED, ENDED }
