/*
 * Builds one list of ChatRoomDto by pairing each locally stored chat room emission with a server
 * emission. The isStar flag picks the server source.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import app.chat.model2.ChatRoomDto
import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.star.repositories.getChatRoomByManager
import com.mimeza.fromm.data.star.repositories.getChatRoomByStar
import com.mimeza.fromm.data.star.repositories.getLocalChatRooms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip

// Her varyant aynı şekilde kurulur.
class GetChatRoomUseCase(val chatRoomRepository: ChatRoomRepositoryImpl, variant: Int) {

    operator fun invoke(isStar: Boolean): Flow<List<ChatRoomDto>> {
        val flow = if (isStar) {
            // The star source yields a single room, so it is wrapped in a one-item list so that
            // both branches feed toChatRoomDtos.
            chatRoomRepository.getChatRoomByStar().map { listOf(it) }
        } else {
            chatRoomRepository.getChatRoomByManager()
        }

        val localFlow = chatRoomRepository.getLocalChatRooms()

        // zip pairs the n-th local emission with the n-th server emission and stops when either
        // flow ends. If local emits twice and server emits once, one result is produced.
        return localFlow.zip(flow) { localData, serverData ->
            serverData.toChatRoomDtos(localData)
        }
    }
}
