/*
 * Ignores the incoming string and forwards every value from the repository's live fan chat flow
 * into the collector, using the star id, after and database id held in args.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GetLiveFanChatTransform(
    private val chatRepository: ChatRepositoryImpl,
    private val args: ChatListParam,
) {

    suspend fun invoke(collector: FlowCollector<Any?>, value: String) {
        collector.emitAll(chatRepository.getLiveFanChat(args.starId, args.after, args.databaseId))
    }
}
