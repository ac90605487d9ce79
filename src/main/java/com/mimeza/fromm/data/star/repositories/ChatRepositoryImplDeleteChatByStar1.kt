/*
 * Calls the API's star-side delete for one chat, unwraps the response and emits its success value
 * to the collector.
 */
package com.mimeza.fromm.data.star.repositories

import network.unwrapResponse
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean?>.emitChatDeletedByStar(
    starApi: StarApiService,
    chatId: String
) {
    emit(starApi.deleteChatByStar(chatId).unwrapResponse().success)
}
