/*
 * Sends the push setting for the given starId and emits the server's reply, touching no cache.
 */
package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import network.unwrapResponse

fun ChatRoomRepositoryImpl.updateChatRoomPushEnabled(starId: String, pushEnabled: Boolean) = flow {
  emit(apiService.updateChatRoomPushEnabled(starId, pushEnabled).unwrapResponse())
}
