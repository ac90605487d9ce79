package com.mimeza.fromm.domain.inappweb.model.channel

/** The channel page's feed that refreshPost reloads, by its name in the page's script. */
enum class FeedType(private val value: String) {
    FAN("fan");

    fun value(): String = value
}
