/*
 * Calls the API's manager-side chat delete for the given star and chat, unwraps the response and
 * emits its success value.
 */
package com.mimeza.fromm.data.star.repositories

import network.unwrapResponse
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean?>.emitChatDeletedByManager(
    starApi: StarApiService,
    starId: String,
    chatId: String
) {
    emit(starApi.deleteChatByManager(starId, chatId).unwrapResponse().success)
}
