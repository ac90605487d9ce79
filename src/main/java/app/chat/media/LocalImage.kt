package app.chat.media

import app.keyevent.Dimension

data class LocalImage(
    val filePath: String,
    val width: Int,
    val height: Int,
) : Dimension() {
    /**
     * Label omits "Local"; filePath and size set it apart from RemoteImage output.
     */
    override fun toString(): String = "Image(filePath=$filePath, width=$width, height=$height)"
}
