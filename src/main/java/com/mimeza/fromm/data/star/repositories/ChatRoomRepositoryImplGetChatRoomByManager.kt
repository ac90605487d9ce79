package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import app.messages.CompatUtils

fun ChatRoomRepositoryImpl.getChatRoomByManager() = flow {
  // A cached list ends the flow, so the API is called only on a miss.
  cacheManager.chatRoomListCache.get()?.let {
    emit(it)
    return@flow
  }
  val result = CompatUtils.unwrapResponse(apiService.getChatRoomByManager())
  cacheManager.chatRoomListCache.save(result)
  emit(result)
}
