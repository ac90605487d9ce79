/*
 * Represents a video chat message with its video and thumbnail URLs, running time and send state;
 * reply fields default to false and null.
 */
package app.chat.model3

import com.mimeza.fromm.star.model.ChatMessage
import java.util.Date

data class SendVideo(
    override val id: String,
    val videoUrl: String,
    val thumbnailUrl: String,
    val time: Date,
    val runningTime: Long,
    val code: String,
    val state: ChatMessage.SendTextState,
    override val existReply: Boolean = false,
    override val existReplyAt: Date? = null,
    override val starId: String = ""
) : ChatMessageBase(time)
