package com.mimeza.fromm.data.star.repositories

import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity

/**
 * Persists a batch of star chat messages to the local Room database.
 *
 * New messages are inserted via [StarChatDao.insertChat]. Existing messages
 * are updated individually with their latest values for deletion/report/block state,
 * fan nickname, and reply existence flag.
 *
 * @param added Messages to be inserted
 * @param updated Messages to be updated with the latest field values
 */
internal suspend fun ChatRepositoryImpl.updateStarChats(
    added: List<StarChatEntity>,
    updated: List<StarChatEntity>
) {
    starChatDao.insertChat(added)
    // Existing rows get one DAO call per message, and only the listed fields are passed, so a long
    // list means many separate writes.
    updated.forEach { updateTarget ->
        starChatDao.updateChat(
            updateTarget.id,
            updateTarget.deleted,
            updateTarget.deletedAt,
            updateTarget.reported,
            updateTarget.reportedAt,
            updateTarget.blocked,
            updateTarget.fanNick,
            updateTarget.existReply
        )
    }
}
