/*
 * Publishes the current chat's messages with pending outgoing ones appended, then builds a
 * reply-preview list from messages flagged existReply. Each kept message is mapped by its type to
 * a TextMessage or MediaMessage with a localized label. The two lists go to separate flows, with
 * the full list emitted first.
 */
package com.mimeza.fromm.star.ui.chat

import app.chat.model3.ChatMessageBase
import app.chat.model3.DeletedChatMessage
import app.chat.model3.InfoSendMessage
import app.chat.model3.MediaMessage
import app.chat.model3.Reply
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage
import app.chat.model3.TextMessage
import chatresult.ChatListResult
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.model.ChatMessage.InfoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uitext.LiteralText
import uitext.ResourceText
import uploadstate.ChatCacheState

private suspend fun ChatViewModel.setupChat(
    chatMap: Map<String, List<ChatMessageBase>>,
    pendingSendMessage : List<ChatMessageBase>,
) {
    // With no entry for currentChatId, neither flow is emitted.
    val chats = chatMap[currentChatId] ?: return
    // Pending messages are sorted by id and placed after all stored ones, so they sit at the end
    // of the list.
    val chatList = chats.toMutableList().apply {
        // 미디어 채팅 발송 중 데이터 삽입
        addAll(pendingSendMessage.sortedBy { it.id })
    }

    // The full list is published before the reply list is built, so observers see messages without
    // waiting for the mapping.
    mutableChatList.emit(ChatCacheState(chatList))
    val myChatList = withContext(Dispatchers.IO) {
        // mapNotNull drops every type that maps to null, so the result can be shorter than the
        // filtered list.
        chatList.filter { it.existReply }.mapNotNull { item ->
            when (item) {
                is InfoSendMessage -> {
                    if (item.existReply) {
                        // A DELETED info message becomes the delete_reply text, and any other info
                        // type becomes the follow text; both are marked isReply with no star nick.
                        if (item.type == InfoType.DELETED) {
                            TextMessage(
                                id = item.id,
                                message = ResourceText(R.string.delete_reply),
                                time = item.time,
                                hasStarNick = false,
                                isReply = true,
                            )
                        } else {
                            TextMessage(
                                id = item.id,
                                message = ResourceText(R.string.chat_room_deleted_message_follw),
                                time = item.time,
                                hasStarNick = false,
                                isReply = true,
                            )
                        }
                    } else null
                }
                is DeletedChatMessage, is Reply -> {
                    // Deleted messages and Reply items never become previews.
                    null
                }
                is SendImageMessage -> {
                    if (item.existReply) {
                        MediaMessage(
                            id = item.id,
                            mediaType = "image",
                            time = item.time,
                            message = ResourceText(R.string.chat_photo),
                            mediaUrl = item.thumbnailUrl
                        )
                    } else null
                }
                is SendTextMessage -> {
                    if (item.existReply) {
                        // Text keeps its literal message, nick flag and userType, unlike info
                        // messages, which use resource strings.
                        TextMessage(
                            id = item.id,
                            message = LiteralText(item.message),
                            time = item.time,
                            hasStarNick = item.hasNick,
                            userType = item.userType
                        )
                    } else null
                }
                is SendVideoMessage -> {
                    if (item.existReply) {
                        // Video previews carry runningTime, which image previews lack, and both
                        // use the thumbnail URL.
                        MediaMessage(
                            id = item.id,
                            mediaType = "video",
                            time = item.time,
                            message = ResourceText(R.string.chat_video),
                            mediaUrl = item.thumbnailUrl,
                            runningTime = item.runningTime
                        )
                    } else null
                }
                is SendAudio -> {
                    if (item.existReply) {
                        // Audio previews get an empty mediaUrl instead of a thumbnail.
                        MediaMessage(
                            id = item.id,
                            mediaType = "sound",
                            time = item.time,
                            message = ResourceText(R.string.chat_sound),
                            mediaUrl = ""
                        )
                    } else null
                }
                else -> {
                    null
                }
            }
        }
    }

    mutablePendingMessages.emit(ChatListResult(myChatList))
}
