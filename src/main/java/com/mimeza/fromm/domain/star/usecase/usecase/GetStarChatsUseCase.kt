/*
 * Groups the chat, chat room and user id repositories with the chat converter, holding no logic of
 * its own; GetStarChatsCollector reads its chatMapper.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.star.repositories.UserIdResolver
import converter.ChatConverter

class GetStarChatsUseCase(
    val chatRepository: ChatRepositoryImpl,
    val chatMapper: ChatConverter,
    val loginRepository: UserIdResolver,
    val chatRoomRepository: ChatRoomRepositoryImpl,
)
