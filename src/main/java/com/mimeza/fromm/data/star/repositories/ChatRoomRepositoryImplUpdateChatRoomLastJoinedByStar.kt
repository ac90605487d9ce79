/*
 * Sends the last-joined update and overwrites chatRoomCache with the returned room before emitting
 * it.
 */
package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import network.unwrapResponse

fun ChatRoomRepositoryImpl.updateChatRoomLastJoinedByStar() = flow {
  val result = apiService.updateChatRoomLastJoinedByStar().unwrapResponse()
  cacheManager.chatRoomCache.save(result)
  emit(result)
}
