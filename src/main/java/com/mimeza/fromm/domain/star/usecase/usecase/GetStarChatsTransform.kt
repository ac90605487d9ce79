/*
 * Forwards every value from the repository's star chats flow into the collector, using the star id
 * and before value held in args.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatRoomModel
import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GetStarChatsTransform(
    private val chatRepository: ChatRepositoryImpl,
    private val args: StarBeforeParam,
) {

    suspend fun invoke(collector: FlowCollector<Any?>, args2: ChatRoomModel) {
        // The database id comes from the incoming room model; a null id is passed as 0.
        collector.emitAll(chatRepository.getStarChats(args.starId, args.before, args2.databaseId ?: 0))
    }
}
