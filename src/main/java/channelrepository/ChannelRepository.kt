package channelrepository

import feed.FeedPost

/** The channel feed: posting to it (REST POST /feed/posts). */
interface ChannelRepository {
    suspend fun uploadFeedPost(feedPost: FeedPost): Long
}
