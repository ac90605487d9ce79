/*
 * Stops all star-chat work held in the repository's two state maps, then emits one disconnect
 * result.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepository
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DisconnectStarChatResult>.disconnectStarChatFlow(
     chatRepository: ChatRepository
) {
    // Null entries are skipped; each map is cleared only after all its entries were cancelled or
    // removed.
    chatRepository.jobStates.forEach { (_, job) ->
        job?.cancel()
    }
    chatRepository.jobStates.clear()

    chatRepository.listenerRegistrationStates.forEach { (_, registration) ->
        registration?.remove()
    }
    chatRepository.listenerRegistrationStates.clear()

    emit(DisconnectStarChatResult())
}
