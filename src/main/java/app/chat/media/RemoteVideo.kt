/*
 * Holds a video URL and its thumbnail URL; it prints with the same Video prefix as LocalVideo.
 */
package app.chat.media

data class RemoteVideo(
    val url: String,
    val thumbnailUrl: String,
) : MediaSource() {
    override fun toString(): String = "Video(url=$url, thumbnailUrl=$thumbnailUrl)"
}
