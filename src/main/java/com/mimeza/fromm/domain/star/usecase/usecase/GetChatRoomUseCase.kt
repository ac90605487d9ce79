package com.mimeza.fromm.domain.star.usecase.usecase

import converter.ChatConverter
import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.star.repositories.UserIdResolver
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip

class GetChatRoomUseCase(
    private val chatRoomRepository: ChatRoomRepositoryImpl,
    private val loginRepository: UserIdResolver,
    private val chatConverter: ChatConverter
) {

    operator fun invoke(): FilteredFlow {
        // Login state is read once per call, so a later login change needs a new invoke to switch
        // sources.
        val isLoggedIn = loginRepository.session.isLoggedIn

        val flow = if (isLoggedIn) {
            // The single star room is wrapped in a list.
            chatRoomRepository.chatRoomByStar.map { listOf(it) }
        } else {
            chatRoomRepository.chatRoomByManager
        }

        val localFlow = chatRoomRepository.localChatRooms

        // zip pairs the nth local emission with the nth server emission and stops when either flow
        // completes.
        val resultFlow = localFlow.zip(flow) { localData, serverData ->
            chatConverter.convert(localData, serverData)
        }

        return FilteredFlow(resultFlow, isLoggedIn)
    }
}
