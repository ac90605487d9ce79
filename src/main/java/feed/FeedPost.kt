/*
 * Holds one channel post: required text, optional media fields and a members-only flag.
 */
package feed

data class FeedPost(
    val channelId: String,
    val content: String,
    val mediaUrl: String? = null,
    val mediaType: String? = null,
    val mediaRunningTime: Int? = null,
    val thumbnailUrl: String? = null,
    val isMembershipOnly: Boolean
)
