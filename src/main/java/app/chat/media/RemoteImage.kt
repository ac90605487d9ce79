/*
 * Holds an image URL as a media source; it prints with the same Image prefix as LocalImage.
 */
package app.chat.media

data class RemoteImage(val url: String) : MediaSource() {
    override fun toString(): String = "Image(url=$url)"
}
