/*
 * Starts the live chat for one star. It emits two divider messages to liveChatFlow, then loops:
 * each pass asks chatListUseCase for messages after the newest date in liveChatState and passes
 * each result to a StarMessageCollector. The loop ends only when the calling coroutine is
 * cancelled.
 */
package com.mimeza.fromm.star.manager

import app.chat.model3.DeletedChatMessage
import com.mimeza.fromm.R
import com.mimeza.fromm.domain.star.usecase.usecase.ChatListParam
import com.mimeza.fromm.star.model.ChatMessage.DividerType
import app.chat.model2.ChatRoomDto
import java.util.Date
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import resource.ResourceText

internal suspend fun ChatManager.startLiveChatFlow(
    starId: String,
    isStar: Boolean,
    chatRoomDto: ChatRoomDto
) {

    val dividerType = DividerType.TEXT
    val databaseId = chatRoomDto.databaseId

    // Divider messages shown when entering the live chat
    val messages = listOf(
        DeletedChatMessage(
            id = "come_in",
            date = (Date(System.currentTimeMillis() - 1000 * 60)),
            type = dividerType,
            false,
            text = ResourceText(R.string.live_chat_deleted_message_1),
            starId = starId
        ),
        DeletedChatMessage(
            id = "guide",
            date = (Date(System.currentTimeMillis() - 1000 * 60)),
            type = dividerType,
            false,
            text = ResourceText(R.string.live_chat_deleted_message_2),
            starId = starId
        ),
    )
    // Both dividers are dated one minute (1000 * 60 ms) before now. Pairing the list with starId
    // lets updateChatDeleted and updateLiveChatTranslation check which star the list belongs to.
    liveChatFlow.emit(starId to messages)

    // A pass fetches only while liveChatState names this starId. Errors from the use case are
    // dropped, so that collection ends and the next pass recomputes lastDate and queries again.
    while (coroutineContext.isActive) {

        if (starId != liveChatState.value.first) {
            continue
        }

        // Get Current List. If empty, set default to Now - 5 minute.
        val lastDate = liveChatState.value.second.lastOrNull()?.date
            ?: Date(System.currentTimeMillis() - 1000 * 60 * 5)

        // Set parameter
        val chatListParam = ChatListParam(
            isStar = isStar,
            starId = starId,
            lastDate = lastDate,
            chatRoomId = databaseId
        )

        // Get Chat List
        chatListUseCase(chatListParam)
            .catch { }
            .flowOn(Dispatchers.IO)
            .collect(collector = StarMessageCollector(starId, this, chatRoomDto, isStar))
    }
}
