/*
 * Forwards the count from a CountParam to the chat repository's meta counter increase, under the
 * key liked.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.repositories.LiveChatRepository

class IncreaseLikedUseCase(private val liveChatRepository: LiveChatRepository) {

    suspend operator fun invoke(count: CountParam) {
        liveChatRepository.increaseMetaCounter(mapOf("liked" to count.count))
    }
}
