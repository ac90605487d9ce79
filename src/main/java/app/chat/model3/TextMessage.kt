/*
 * A text message under BaseMessage whose userType defaults to STAR and isInfoType to false; time
 * may be null.
 */
package app.chat.model3

import com.mimeza.fromm.star.model.ChatMessage
import text.DisplayText
import java.util.Date

data class TextMessage(
    override val id: String,
    val message: DisplayText,
    val time: Date?,
    val hasNick: Boolean,
    val userType: ChatMessage.UserType = ChatMessage.UserType.STAR,
    val isInfoType: Boolean = false

) : BaseMessage() {
    /**
     * Prints the label Text followed by every constructor property in declaration order.
     */
    override fun toString(): String =
        "Text(id=$id, message=$message, time=$time, hasNick=$hasNick, userType=$userType, isInfoType=$isInfoType)"
}
