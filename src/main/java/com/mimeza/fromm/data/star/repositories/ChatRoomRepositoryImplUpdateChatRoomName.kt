package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import app.messages.CompatUtils

fun ChatRoomRepositoryImpl.updateChatRoomName(name: String, starId: String) = flow {
  // Manager mode addresses the room by starId; star mode sends only the name.
  val result = if (!cacheManager.isStarMode) {
    CompatUtils.unwrapResponse(apiService.updateChatRoomNameByManager(starId, name))
  } else {
    CompatUtils.unwrapResponse(apiService.updateChatRoomNameByStar(name))
  }

  emit(result)
}
