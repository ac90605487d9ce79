/*
 * Turns each incoming message model into a Chat holding a Message2 and hands it to the downstream
 * collector, one forward per emitted value.
 */
package com.mimeza.fromm.data.repositories.live

import com.mimeza.fromm.data.datasource.sendbird.UserMessageModel
import kotlinx.coroutines.flow.FlowCollector
import app.chat.model.Chat
import app.chat.model.Message2

/** Maps each message to a chat event and forwards it, dropping messages whose mapping throws. */
class UserMessageMappingFlowCollector(private val downstream: FlowCollector<Chat>) :
    FlowCollector<UserMessageModel> {
    /**
     * A null sender still yields a message, with empty nickname and user id.
     */
    override suspend fun emit(value: UserMessageModel) {
        // Only construction is guarded; exceptions from downstream.emit still reach the caller
        // because it runs after getOrNull.
        runCatching {
            Chat(
                Message2(
                    value.message,
                    value.sender?.nickname.orEmpty(),
                    value.messageId,
                    value.sender?.userId.orEmpty(),
                    value.createdAt,
                )
            )
        }
            .getOrNull()?.run { downstream.emit(this) }
    }
}
