package app.chat.model3

/**
 * One image or video of a room's media gallery; runningTime is the video length in seconds.
 */
data class GalleryItem(
    val id: String,
    val content: String,
    val isVideo: Boolean,
    val thumbnail: String,
    val runningTime: Long,
)
