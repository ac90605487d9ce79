/*
 * Fetches the channels getMyChannels returns and wraps them in ChannelsResult, with no filtering
 * or error handling of its own.
 */
package com.mimeza.fromm.domain.arti.usecases.channel

import com.mimeza.fromm.domain.arti.repositories.ChannelRepository

class GetChannelsUseCase(
    private val channelRepository: ChannelRepository
) {
    suspend operator fun invoke(): ChannelsResult {
        val channels = channelRepository.getMyChannels()
        return ChannelsResult(channels)
    }
}
