package app.chat.model3

import java.util.Date

/**
 * One row of a chat list: a message of the room, a fan message or a divider.
 */
abstract class ChatItem {
    abstract val id: String
    abstract val date: Date
    abstract val starId: String
    abstract val existReply: Boolean
    abstract val existReplyAt: Date?
}

/** The names the screens use for the message models. */
typealias SendTextMessage = SendText
typealias SendImageMessage = SendImage
typealias SendVideoMessage = SendVideo
typealias DeletedChatMessage = DeletedFanMessage
