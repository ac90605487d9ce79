package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import app.messages.CompatUtils

fun ChatRoomRepositoryImpl.updateChatRoomLastJoinedByStar() = flow {
  val result = CompatUtils.unwrapResponse(apiService.updateChatRoomLastJoinedByStar())
  // Always saved, so the next getChatRoomByStar call serves this result.
  cacheManager.chatRoomCache.save(result)
  emit(result)
}
