/*
 * A divider entry in the chat list, classed by ChatReply.DividerType and dated by its time.
 */
package app.chat.model3

import com.mimeza.fromm.star.model.ChatReply
import java.util.Date

data class DividerMessage(
    override val id: String,
    val time: Date,
    val type: ChatReply.DividerType,
    override val starId: String = ""
) : ChatEntry(time) {
    /**
     * Prints the short label Divider instead of the data class's own name, with the same four
     * properties.
     */
    override fun toString(): String =
        "Divider(id=$id, time=$time, type=$type, starId=$starId)"
}
