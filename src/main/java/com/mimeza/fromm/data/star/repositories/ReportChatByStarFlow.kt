package com.mimeza.fromm.data.star.repositories

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatDeletedModel
import kotlinx.coroutines.flow.FlowCollector
import network.unwrapResponse

/**
 * Reports a chat message as the star.
 *
 * Calls the report-by-star API and emits [ChatDeletedModel.success].
 *
 * @param channel Collector of the result flow
 * @param chatId The chat document ID to report
 */
internal suspend fun ChatRepositoryImpl.reportChatByStarFlow(
    channel: FlowCollector<Boolean?>,
    chatId: String
) {
    // Unlike the manager variant, only the chat id is sent; no star id is passed.
    starApi.reportChatByStar(chatId).let { action ->
        channel.emit(action.unwrapResponse().success)
    }
}
