/*
 * Reports the current live state through the chat repository, checking the chat service's
 * connection before asking for state.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository
import kotlin.coroutines.cancellation.CancellationException

class UpdateLiveStateUseCase(
    private val liveChatRepository: LiveChatRepository
) {
    /**
     * A closed connection yields ConnectionClosedState without asking for state; any thrown error
     * other than cancellation becomes UpdateLiveStateFailure.
     */
    suspend operator fun invoke(): LiveUseCase = try {
        with(liveChatRepository as LiveChatRepositoryImpl) {
            // The connection check comes first, so getLiveState runs only while the connection is
            // open.
            if (sendbirdService.isConnectionClosed()) {
                ConnectionClosedState
            } else {
                UpdateLiveStateSuccess(getLiveState())
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is caught before the broad Throwable catch so coroutine cancellation still
        // propagates.
        throw e
    } catch (e: Throwable) {
        // The error is printed before it is turned into a failure result, so it is not lost
        // silently.
        e.printStackTrace()
        UpdateLiveStateFailure
    }
}
