package uploadstate

import app.chat.model3.ChatItem

/** The chat room's messages as shown (the messages being sent last). */
data class ChatCacheState(val messages: List<ChatItem>)

/** The star's messages that have fan replies, as the reply screen's header list shows them. */
data class PendingMessagesState(val messages: List<Any>)

/** The live fan chat's messages (the star's messages being sent last). */
data class LiveChatListState(val messages: List<ChatItem>)
