/*
 * Suspends for the remaining mute duration reported by the chat repository, then returns
 * UnMuteSuccess. Errors while reading the duration or waiting return WaitForUnMuteFailure, and
 * cancellation is rethrown.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository

class WaitForUnMuteUseCase(
    private val liveChatRepository: LiveChatRepository
) {
    suspend operator fun invoke() =
        try {
            val muteDuration = (liveChatRepository as LiveChatRepositoryImpl).getRemainingMuteDuration()
            try {
                // A zero or negative duration makes delay return at once, so an already expired
                // mute succeeds immediately.
                delay(muteDuration)
                UnMuteSuccess
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                WaitForUnMuteFailure
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            WaitForUnMuteFailure
        }
}
