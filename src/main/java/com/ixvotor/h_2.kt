package com.ixvotor

import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.star.repositories.UserIdResolver
import com.mimeza.fromm.data.star.repositories.updateChatRoomLastJoinedByManager
import com.mimeza.fromm.data.star.repositories.updateChatRoomLastJoinedByStar

/**
 * The chat room holder of ChatActivity: marks the open room as joined now (read up to here), the
 * star's own room for a star, the managed star's room for a manager.
 */
class h_2(val userIdResolver: UserIdResolver, val chatRoomRepository: ChatRoomRepositoryImpl) {
    operator fun invoke(starId: String) =
        if (userIdResolver.isStar) chatRoomRepository.updateChatRoomLastJoinedByStar()
        else chatRoomRepository.updateChatRoomLastJoinedByManager(starId)
}
