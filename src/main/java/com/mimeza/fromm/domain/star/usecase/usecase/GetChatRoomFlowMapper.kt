/*
 * Turns each chat room it collects into a one-element list for a collector that expects lists.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatRoomModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * [GetChatRoomUseCase.getChatRoomFlow] içinde gelen sohbet odasını tek elemanlı listeye çevirir.
 */
internal class GetChatRoomFlowMapper(private val upstream: FlowCollector<List<ChatRoomModel>>) : FlowCollector<ChatRoomModel> {

    override suspend fun emit(value: ChatRoomModel) {
        // Each room is sent on its own, and rooms are never gathered across emissions.
        upstream.emit(listOf(value))
    }
}
