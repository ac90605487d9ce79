package event

/** Leave the gallery. */
data object BackButtonEvent

/** Open the image at url. */
data class ImageDetailEvent(val url: String)

/** Open the video at url, with its thumbnail and length in seconds. */
data class VideoDetailEvent(val url: String, val thumbnailUrl: String, val runningTime: Int)
