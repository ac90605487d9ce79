package com.mimeza.fromm.data.star.repositories

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatDeletedModel
import kotlinx.coroutines.flow.FlowCollector
import network.unwrapResponse

/**
 * Reports a chat message from the star's management screen.
 *
 * Calls the report-by-manager API for [starId] and emits [ChatDeletedModel.success].
 *
 * @param channel Collector of the result flow
 * @param starId The star whose chat collection contains the message
 * @param chatId The chat document ID to report
 */
internal suspend fun ChatRepositoryImpl.reportChatByManagerFlow(
    channel: FlowCollector<Boolean?>,
    starId: String,
    chatId: String
) {
    // Emits the success field as is, which may be null. If the call throws, nothing is emitted and
    // the exception reaches the collector.
    starApi.reportChatByManager(starId, chatId).let { action ->
        channel.emit(action.unwrapResponse().success)
    }
}
