/*
 * Live room counters; withLiked returns a copy with only the like count replaced.
 */
package app.chat.model

data class LiveMeta(
    val liveRoomId: String,
    val participants: Int,
    val liked: Int
) {
    fun withLiked(liked: Int): LiveMeta = copy(liked = liked)
}
