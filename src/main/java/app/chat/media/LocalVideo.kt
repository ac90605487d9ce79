/*
 * Holds a video file path with its thumbnail path and size as a media source. Equality still comes
 * from the data class over all four fields.
 */
package app.chat.media

data class LocalVideo(
    val thumbnailWidth: Int,
    val thumbnailHeight: Int,
    val filePath: String,
    val thumbnailFilePath: String,
) : MediaSource() {
    // Hashes the paths before the thumbnail size, unlike the constructor order.
    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + thumbnailFilePath.hashCode()
        result = 31 * result + thumbnailWidth.hashCode()
        // This combines the same four fields that equals compares, so equal videos still hash
        // alike.
        return 31 * result + thumbnailHeight.hashCode()
    }

    override fun toString(): String =
        "Video(filePath=$filePath, thumbnailFilePath=$thumbnailFilePath, " +
            "thumbnailWidth=$thumbnailWidth, thumbnailHeight=$thumbnailHeight)"
}
