package app.chat.media

import app.keyevent.Dimension

data class LocalAudio(
    val filePath: String,
) : Dimension() {
    /**
     * Label omits "Local", so only the filePath field tells this from RemoteAudio.
     */
    override fun toString(): String = "Audio(filePath=$filePath)"
}
