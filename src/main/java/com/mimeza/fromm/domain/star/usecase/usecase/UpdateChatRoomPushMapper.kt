/*
 * Turns an updated chat room into a LoadSuccessResult by checking that the room belongs to the
 * requested star.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatRoomModel
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateChatRoomPushMapper(private val upstream: FlowCollector<LoadSuccessResult>, private val param: UpdateChatRoomPushParam) : FlowCollector<ChatRoomModel> {

    override suspend fun emit(value: ChatRoomModel) {
        // param.enabled is never compared here, so only starId decides the result.
        upstream.emit(LoadSuccessResult(value.starId == param.starId))
    }
}
