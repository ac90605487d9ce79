/*
 * Turns a star-chats query result into entities, saves them with sync bookkeeping in the
 * background, and emits one list before closing.
 */
package com.mimeza.fromm.data.star.repositories

import com.google.firebase.firestore.QuerySnapshot
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import com.mimeza.fromm.data.datasource.db.entity.arti.SyncEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal fun ProducerScope<List<StarChatEntity>>.handleStarChatsSnapshot(
    repo:        ChatRepositoryImpl,
    snapshot:    QuerySnapshot?,
    sync:        SyncEntity?,
    entities:    List<StarChatEntity>,
    latestKnown: Long?,
    starId:      String,
) {
    if (snapshot == null) { trySend(emptyList()); close(); return }

    // Documents lacking a string starId or userId are skipped.
    val models = snapshot.documents.mapNotNull { document ->
        val starIdFromDoc = document.data?.get("starId") as? String ?: return@mapNotNull null
        val userId        = document.data?.get("userId") as? String ?: return@mapNotNull null
        repo.toStarChatEntity(document, starIdFromDoc, userId)
    }

    // This scope is not tied to the producer, so the write can outlive close(); the list is sent
    // without waiting.
    CoroutineScope(Dispatchers.IO).launch {
        writeStarChatsAndSync(repo, models, sync, latestKnown, starId)
    }

    // With no sync record the fresh models follow the given entities; otherwise only fresh models
    // are sent.
    if (sync == null) {
        val result = ArrayList<StarChatEntity>()
        result.addAll(entities)
        result.addAll(models)
        trySend(result)
    } else {
        trySend(models.toList())
    }
    close()
}
