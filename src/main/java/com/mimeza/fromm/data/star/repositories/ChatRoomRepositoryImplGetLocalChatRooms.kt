/*
 * Emits the result of the local DAO's getAllChatRooms once, with no network call.
 */
package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow

fun ChatRoomRepositoryImpl.getLocalChatRooms() = flow {
  emit(starChatRoomDao.getAllChatRooms())
}
