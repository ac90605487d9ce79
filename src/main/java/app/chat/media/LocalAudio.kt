/*
 * Holds an audio file path as a media source, printed as Audio(filePath=...).
 */
package app.chat.media

data class LocalAudio(
    val filePath: String,
) : MediaSource() {
    override fun toString(): String = "Audio(filePath=$filePath)"
}
