/*
 * Forwards every value of the repository's latest-chat flow for the given database id and star id
 * into the collector.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<LatestChatResult>.emitLatestChat(
    dependencies: GetLatestChatUseCase,
    params: StarChatParam,
) {
    emitAll(
        dependencies.chatRepository.getLatestChat(
            databaseId = params.databaseId,
            starId = params.starId,
        ),
    )
}
