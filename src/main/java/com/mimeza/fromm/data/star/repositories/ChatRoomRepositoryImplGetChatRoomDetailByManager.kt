package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import network.unwrapResponse

fun ChatRoomRepositoryImpl.getChatRoomDetailByManager(starId: String) = flow {
  // Served from the cached room list when one is present
  cacheManager.chatRoomListCache.get()?.let { list ->
    val index = list.indexOfFirst { it.starId == starId }
    if (index >= 0) {
      emit(list[index])
      return@flow
    }
  }
  // On a miss, the fetched room is emitted but never saved to cache.
  val result = apiService.getChatRoomDetailByManager(starId).unwrapResponse()
  emit(result)
}
