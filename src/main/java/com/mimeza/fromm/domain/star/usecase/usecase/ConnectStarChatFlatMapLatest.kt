/*
 * Forwards each value of the repository's star-chat observation for the given observe index,
 * database id and star ids into the collector.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<ConnectStarChatResult>.connectStarChatFlatMapLatest(
    dependencies: StarChatDependencies,
    args: StarChatsParam,
    s: String
) = with(dependencies) {
    // emitAll suspends until the observed flow completes, so this call lasts as long as the
    // observation.
    emitAll(
        chatRepository.observeStarChat(
            observeIndex = args.observeIndex,
            databaseId = args.databaseId,
            starIds = args.ids,
        )
    )
}
