/*
 * Wraps a repository disconnect in a cold flow, so nothing runs until the flow is collected.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DisconnectStarChatUseCase(private val chatRepository: ChatRepositoryImpl) {

    /**
     * Toplandığında sohbet bağlantısını kesen akış.
     */
    operator fun invoke(): Flow<Unit?> {
        return flow {
            chatRepository.disconnect()
            // Unit is sent only after disconnect returns, and if disconnect throws, the flow fails
            // without sending a value.
            emit(Unit)
        }
    }
}
