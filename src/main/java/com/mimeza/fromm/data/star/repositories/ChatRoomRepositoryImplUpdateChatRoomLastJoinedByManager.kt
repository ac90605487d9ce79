/*
 * Sends the last-joined update, then swaps the returned room into the cached room list before
 * emitting it.
 */
package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import network.unwrapResponse

fun ChatRoomRepositoryImpl.updateChatRoomLastJoinedByManager(starId: String) = flow {
  val result = apiService.updateChatRoomLastJoinedByManager(starId).unwrapResponse()
  cacheManager.chatRoomListCache.get()?.let { list ->
    val index = list.indexOfFirst { it.starId == result.starId }
    // A room missing from the cached list is not added, so the cache stays as it was.
    if (index >= 0) {
      val newList = list.toMutableList()
      newList[index] = result
      cacheManager.chatRoomListCache.save(newList)
    }
  }
  emit(result)
}
