/*
 * Holds one channel id; toString prints it with a Param label.
 */
package com.mimeza.fromm.domain.live.usecases

data class ChannelParam(val channelId: String) {
    override fun toString(): String = "Param(channelId=$channelId)"
}
