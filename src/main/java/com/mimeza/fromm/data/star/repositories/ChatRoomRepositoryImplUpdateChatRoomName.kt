/*
 * Renames a chat room through the endpoint that matches the current mode and emits the server's
 * reply.
 */
package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import network.unwrapResponse

fun ChatRoomRepositoryImpl.updateChatRoomName(name: String, starId: String) = flow {
  val result = if (!cacheManager.isStarMode) {
    apiService.updateChatRoomNameByManager(starId, name).unwrapResponse()
  } else {
    // In star mode starId is not used; this call takes only the name.
    apiService.updateChatRoomNameByStar(name).unwrapResponse()
  }

  emit(result)
}
