/*
 * Fetches one star's chats older than a timestamp and prepends them to that star's cached list.
 * Callbacks report start and completion, with onComplete getting the error cause on failure or
 * null once the list is republished.
 */
package com.mimeza.fromm.star.manager

import app.chat.model3.DeletedChatMessage
import com.mimeza.fromm.domain.star.usecase.usecase.StarBeforeParam
import java.util.Date
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

suspend fun ChatManager.loadPrevChats(
    starId: String,
    firstMessageCreatedAt: Date,
    onStart: suspend () -> Unit,
    onComplete: suspend (Throwable?) -> Unit
) {
    // 시작전 콜백
    onStart.invoke()

    getStarChats(
        param = StarBeforeParam(
            starId = starId,
            starFirstMessageCreatedAt = firstMessageCreatedAt
        )
    )
        .catch { cause ->
            onComplete.invoke(cause)
        }
        .collectLatest {
            val chats = chatsByKeyState.value.toMutableMap()
            // If no list is cached under the result's star id, the result is dropped and
            // onComplete is not called.
            val storedSource = chats[it.starId] ?: return@collectLatest

            val items = storedSource.toMutableList()

            // A list holding only a deleted message is emptied before older chats are prepended.
            if (items.size == 1 && items.last() is DeletedChatMessage) {
                items.removeAt(0)
            }

            val tempSent = sentMessagesState.value.toMutableMap()

            // older chats go in front of the ones already shown
            items.addAll(
                0,
                chatItemMapper.buildDisplayItems(
                    fanId = starId,
                    items = it.list,
                    sentMessages = tempSent
                )
            )

            // tempSent was copied from sentMessagesState and passed to the mapper, and it is
            // published to sendingMessages.
            sendingMessages.emit(tempSent)

            chats[it.starId] = items
            chatsByKey.emit(chats)
            //성공
            onComplete.invoke(null)
        }
}
