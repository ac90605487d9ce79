package converter

import app.chat.model2.ChatDto
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel
import java.util.Date

/**
 * Converter of the chat models into the ChatDto the screens show; kind tells which one it is
 * (14: the chat converter the application registers, 8: the replied-messages one).
 */
class ChatConverter(val kind: Int) {
    fun toChatDto(entity: StarChatEntity): ChatDto = entity.toChatDto()

    /** Stored times of 0 mean "never" and become null. */
    @JvmName("entityToChatDto")
    fun StarChatEntity.toChatDto(): ChatDto = ChatDto(
        id, starId, userId, userType ?: "", Date(createdAt), type ?: "", content ?: "", thumbnail,
        deleted ?: false, deletedAt.toDate(), runningTime, code ?: "", existReply, existReplyAt.toDate(),
        reported, reportedAt.toDate(), blocked, starChatId, fanNick ?: "", translatedMessages, hasNick,
    )

    /** A server chat; its one translation becomes a map keyed by its language code. */
    fun toChatDto(chat: ChatModel): ChatDto = with(chat) {
        ChatDto(
            id, starId ?: "", userId ?: "", userType ?: "", createdAt ?: Date(0), type ?: "", content ?: "",
            thumbnail, deleted ?: false, deletedAt, runningTime ?: 0, code ?: "", existReply, existReplyAt,
            reported, reportedAt, blocked, starChatId, fanNick,
            if (translatedMessage.isEmpty()) null else mapOf(translationCode to translatedMessage), hasNick,
        )
    }

    fun convertChats(chats: List<ChatModel>): List<ChatDto> = chats.map(::toChatDto)

    private fun Long.toDate(): Date? = if (this == 0L) null else Date(this)
}
