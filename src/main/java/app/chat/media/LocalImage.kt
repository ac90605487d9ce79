/*
 * Holds an image file path with its width and height as a media source, printed as Image(...).
 */
package app.chat.media


data class LocalImage(
    val filePath: String,
    val width: Int,
    val height: Int,
) : MediaSource() {
    override fun toString(): String = "Image(filePath=$filePath, width=$width, height=$height)"
}
