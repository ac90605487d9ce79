/*
 * Uploads a feed post to a channel and returns the id the server gives the new post.
 * uploadFeedPost copies the FeedPost fields into a request body, sends it with the channel id as a
 * separate argument, and turns the response into an ApiResult via ChannelFeedPostError::convert.
 * Known failures are rethrown as ChannelException cases, and an unexpected error becomes a plain
 * Exception with its message.
 */
package com.mimeza.fromm.data.repositories.inappweb

import feed.FeedPost
import channelrepository.ChannelRepository
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.body.ChannelFeedPostError
import com.mimeza.fromm.data.datasource.network.body.ChannelFeedPostRequest
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService
import com.mimeza.fromm.domain.inappweb.exceptions.ChannelException

internal class ChannelRepositoryImpl(
    private val channelApiService: ChannelApiService
): ChannelRepository {

    override suspend fun uploadFeedPost(feedPost: FeedPost): Long {
        val request = ChannelFeedPostRequest(
            channelId = feedPost.channelId,
            content = feedPost.content,
            mediaUrl = feedPost.mediaUrl,
            mediaType = feedPost.mediaType,
            mediaRunningTime = feedPost.mediaRunningTime,
            thumbnailUrl = feedPost.thumbnailUrl,
            isMembershipOnly = feedPost.isMembershipOnly
        )

        // The channel id is sent both as the call's channelId argument and inside the request
        // body, so both carry the same value.
        val result = channelApiService.uploadFeedPost(
            channelId = feedPost.channelId,
            body = request
        ).toResult(ChannelFeedPostError::convert)

        return when(result) {
            is ApiResult.Success -> {
                result.data!!.post.id
            }
            is ApiResult.Failure -> {
                when(result.error) {
                    is ChannelFeedPostError.ForbiddenContent -> {
                        // The words listed in the error are carried into the exception, so the
                        // caller gets them along with the failure.
                        throw ChannelException.ForbiddenContent(
                            words = result.error.words
                        )
                    }
                    ChannelFeedPostError.TooManyCreatePost -> {
                        throw ChannelException.TooManyCreatePosts
                    }

                    is ChannelFeedPostError.UnExceptedError -> {
                        throw Exception(result.error.message)
                    }
                }
            }
        }
    }

}
