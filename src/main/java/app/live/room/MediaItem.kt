package app.live.room

/** What the media detail screen shows: an image so far. */
sealed class MediaItem {
    abstract val url: String
    abstract val downloadable: Boolean

    val imageUrl: String get() = url
}
