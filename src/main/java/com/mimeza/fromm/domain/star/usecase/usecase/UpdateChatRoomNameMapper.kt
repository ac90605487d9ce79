/*
 * Turns a saved chat room into a SaveSuccessResult by checking that the room belongs to the
 * requested star.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatRoomModel
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateChatRoomNameMapper(private val upstream: FlowCollector<SaveSuccessResult>, private val param: ChatStarParam) :
    FlowCollector<ChatRoomModel> {

    override suspend fun emit(value: ChatRoomModel) {
        // A room whose starId equals param.starId gives true, and any other id gives false.
        upstream.emit(SaveSuccessResult(value.starId == param.starId))
    }
}
