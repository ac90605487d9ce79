package com.mimeza.fromm.domain.live.models

/** How a broadcast goes out: a first start, or a resume of a room that already has a stream. */
enum class PublishType(val value: String) {
    START("start"),
    RESUME("resume"),
}
