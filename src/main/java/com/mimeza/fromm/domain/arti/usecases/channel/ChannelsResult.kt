/*
 * Wraps a channel list as a use-case result; toString labels it Result.
 */
package com.mimeza.fromm.domain.arti.usecases.channel

data class ChannelsResult(
    val channels: List<Channel>

) {
    override fun toString(): String = "Result(channels=$channels)"
}
