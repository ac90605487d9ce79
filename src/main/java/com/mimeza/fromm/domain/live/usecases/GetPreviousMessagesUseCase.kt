/*
 * Fetches previous chat messages for param.until and keeps only those created strictly after
 * param.from. The kept messages are returned as PreviousMessagesSuccess, and errors while fetching
 * or filtering become PreviousMessagesFailure.
 */
package com.mimeza.fromm.domain.live.usecases

import app.chat.model.Message2
import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository
import kotlin.coroutines.cancellation.CancellationException

class GetPreviousMessagesUseCase(
    private val liveChatRepository: LiveChatRepository
) {
    suspend operator fun invoke(param: TimeRangeParam): LiveRequestBase {
        val previousMessages = try {
            (liveChatRepository as LiveChatRepositoryImpl).getPreviousMessages(param.until, 200, true)
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops, while other fetch
            // errors return early.
            if (e is CancellationException) throw e
            return PreviousMessagesFailure
        }
        return try {
            PreviousMessagesSuccess(
                mutableListOf<Message2>().apply {
                    previousMessages.forEach {
                        // The comparison is strict: with from 100, a message at 101 is kept and
                        // one at 100 is dropped.
                        if (it.createdAt > param.from) this.add(it)
                    }
                }
            )
        } catch (e: Exception) {
            PreviousMessagesFailure
        }
    }
}
