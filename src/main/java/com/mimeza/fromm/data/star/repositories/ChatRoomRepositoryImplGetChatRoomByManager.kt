/*
 * Emits the chat room list once: the cached copy if present, otherwise a fetched one that is then
 * cached.
 */
package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import network.unwrapResponse

fun ChatRoomRepositoryImpl.getChatRoomByManager() = flow {
  cacheManager.chatRoomListCache.get()?.let {
    emit(it)
    return@flow
  }
  val result = apiService.getChatRoomByManager().unwrapResponse()
  cacheManager.chatRoomListCache.save(result)
  emit(result)
}
