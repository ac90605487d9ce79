/*
 * Takes each chat snapshot, converts every added and updated entity to a chat DTO through the
 * shared converter, and groups the results by starId. It then emits one ChatSyncResult per
 * snapshot to the wrapped collector, inside the same emit call.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.source.SnapshotChatModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<SnapshotChatModel> → ChatSyncResult 매퍼.
 *
 * StarChatEntity → ChatDto 변환 후 starId별 Map으로 그룹핑합니다.
 */
class ConnectStarChatMapper(
    private val flow: FlowCollector<ChatSyncResult>,
    private val dependencies: StarChatDependencies,
) : FlowCollector<SnapshotChatModel> {
    override suspend fun emit(value: SnapshotChatModel) {
        val addedMap = mutableMapOf<String, MutableList<Any>>()
        val updatedMap = mutableMapOf<String, MutableList<Any>>()

        // Each star's list keeps the entities in arrival order. For example, added entities for
        // stars A, B, A give A -> [dto1, dto3] and B -> [dto2]. An empty snapshot still emits a
        // result with two empty maps.
        value.added.forEach { entity ->
            if (addedMap[entity.starId] == null) addedMap[entity.starId] = mutableListOf()
            addedMap[entity.starId]?.add(dependencies.entityMapper.toChatDto(entity))
        }

        value.updated.forEach { entity ->
            if (updatedMap[entity.starId] == null) updatedMap[entity.starId] = mutableListOf()
            updatedMap[entity.starId]?.add(dependencies.entityMapper.toChatDto(entity))
        }

        flow.emit(
            ChatSyncResult(
                added = addedMap as Map<*, *>,
                updated = updatedMap as Map<*, *>,
            ),
        )
    }
}
