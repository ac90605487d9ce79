/*
 * Uploads a feed post through the channel repository and turns its outcome into an InAppWebRequest
 * value, so the two known channel errors become results while any other exception reaches the
 * caller.
 */
package com.mimeza.fromm.domain.inappweb.usecases

import com.mimeza.fromm.domain.inappweb.exceptions.ChannelException
import channelrepository.ChannelRepository

class UploadFeedPostUseCase(
    private val channelRepository: ChannelRepository
) {
    suspend operator fun invoke(param: FeedPostParam): InAppWebRequest {
        return try {
            channelRepository.uploadFeedPost(param.feedPost)
            UploadAccepted
        } catch (e: ChannelException.ForbiddenContent) {
            // Only the first forbidden word is reported, even when several were found.
            HasForbiddenWord(e.words.firstOrNull() ?: "")
        } catch (e: ChannelException.TooManyCreatePosts) {
            UploadRejected
        }
    }
}
