/*
 * Returns the user's channel list, serving it from the channel list cache when one is stored and
 * otherwise asking the channel API in the device's language. A successful response is mapped field
 * by field into ChannelItem objects and saved to the cache before being returned, so later calls
 * skip the network. A failed response is turned into a thrown exception.
 */
package com.mimeza.fromm.data.repositories.arti

import cache.CacheManager
import channel.ChannelItem
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.FrommChannelListError
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService
import com.mimeza.fromm.data.datasource.network.toResult
import repository.ChannelRepository
import java.util.Locale

class ChannelRepositoryImpl(
    private val channelApiService: ChannelApiService,
    private val cacheManager: CacheManager,
) : ChannelRepository {
    override suspend fun getMyChannels(): List<ChannelItem> {
        // Only a null entry counts as a miss, so a cached empty list is returned as is without a
        // refetch.
        val points = cacheManager.channelListCache.get()

        return points ?: channelApiService.getMyFrommChannelList(
            Locale.getDefault().language
        ).toResult(FrommChannelListError.Companion::convert).let {
            when (it) {
                is ApiResult.Failure -> when (val error = it.error) {
                    is FrommChannelListError.UnExpectedError -> {
                        // UnExpectedError is the only failure branch, so each failed call ends as
                        // a plain Exception carrying its message.
                        throw Exception(error.message)
                    }
                }

                is ApiResult.Success -> {
                    val channels = it.data!!.channels.map { item ->
                        ChannelItem(
                            id = item.id,
                            path = item.path,
                            channelUrl = item.channelUrl,
                            profileUrl = item.profileUrl,
                            name = item.name,
                            description = item.description
                        )
                    }
                    cacheManager.channelListCache.save(channels)
                    channels
                }
            }
        }
    }
}
