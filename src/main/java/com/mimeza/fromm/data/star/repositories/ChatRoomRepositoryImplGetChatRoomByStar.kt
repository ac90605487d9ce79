/*
 * Emits one chat room: the chatRoomCache value when set, otherwise a fetched one saved to that
 * cache first.
 */
package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import network.unwrapResponse

fun ChatRoomRepositoryImpl.getChatRoomByStar() = flow {
  cacheManager.chatRoomCache.get()?.let {
    emit(it)
    return@flow
  }
  val result = apiService.getChatRoomByStar().unwrapResponse()
  cacheManager.chatRoomCache.save(result)
  emit(result)
}
