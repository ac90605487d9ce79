/*
 * Holds an audio URL as a media source; it prints with the same Audio prefix as LocalAudio.
 */
package app.chat.media

data class RemoteAudio(val url: String) : MediaSource() {
    override fun toString(): String = "Audio(url=$url)"
}
