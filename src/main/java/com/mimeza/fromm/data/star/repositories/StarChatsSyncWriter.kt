/*
 * Saves fetched star chats, then adjusts sync state from the first model's createdAt.
 */
package com.mimeza.fromm.data.star.repositories

import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import com.mimeza.fromm.data.datasource.db.entity.arti.SyncEntity

internal suspend fun writeStarChatsAndSync(
    repo:        ChatRepositoryImpl,
    models:      List<StarChatEntity>,
    sync:        SyncEntity?,
    latestKnown: Long?,
    starId:      String,
) {
    repo.starChatDao.insertChat(models)
    val newestCreatedAt = models.firstOrNull()?.createdAt ?: return
    if (sync != null) {
        when {
            // A newest value at or before the after mark drops the record; for example, with after
            // 100 and newest 150, after moves to 150.
            newestCreatedAt <= sync.after -> repo.syncDao.deleteSync(sync)
            else -> repo.syncDao.updateSync(sync.copy(after = newestCreatedAt))
        }
    } else if (latestKnown != null && newestCreatedAt > latestKnown) {
        // With no record, one spanning latestKnown to newest is added only when new chats passed
        // latestKnown.
        repo.syncDao.insertSync(
            SyncEntity(uid = 0, hostId = starId, after = newestCreatedAt, before = latestKnown)
        )
    }
}
