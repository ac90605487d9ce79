/*
 * Tags each collected room list with a fixed isStar flag and sends it on as a ChatRoomListResult.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatRoomModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * [GetChatRoomUseCase] içinde gelen listeyi [ChatRoomListResult] olarak yollar.
 */
internal class GetChatRoomResultMapper(private val upstream: FlowCollector<ChatRoomListResult>, private val isStar: Boolean) : FlowCollector<List<ChatRoomModel>> {

    override suspend fun emit(value: List<ChatRoomModel>) {
        // isStar is set once at construction, so every result this collector sends carries the
        // same flag.
        upstream.emit(ChatRoomListResult(isStar, value))
    }
}
