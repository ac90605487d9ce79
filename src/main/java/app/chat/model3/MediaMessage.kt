/*
 * A media message under BaseMessage; time may be null, and runningTime defaults to 0L when it is
 * not passed.
 */
package app.chat.model3

import text.DisplayText
import java.util.Date

data class MediaMessage(
    override val id: String,
    val message: DisplayText,
    val time: Date?,
    val type: String,
    val thumbnail: String,
    val runningTime: Long = 0L
) : BaseMessage() {
    /**
     * Shortens the label to Media but still lists all six constructor properties.
     */
    override fun toString(): String =
        "Media(id=$id, message=$message, time=$time, type=$type, thumbnail=$thumbnail, runningTime=$runningTime)"
}
