package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import app.messages.CompatUtils

fun ChatRoomRepositoryImpl.updateChatRoomPushEnabled(starId: String, pushEnabled: Boolean) = flow {
  // The server response is emitted as-is; no cache is updated.
  emit(CompatUtils.unwrapResponse(apiService.updateChatRoomPushEnabled(starId, pushEnabled)))
}
