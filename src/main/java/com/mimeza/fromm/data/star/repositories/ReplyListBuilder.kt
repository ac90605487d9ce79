/*
 * Builds one page of chat models from a snapshot, sends it once, then closes the channel.
 */
package com.mimeza.fromm.data.star.repositories

import com.google.firebase.firestore.QuerySnapshot
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<List<ChatModel>>.buildReplyList(
    repo:     ChatRepositoryImpl,
    snapshot: QuerySnapshot,
) {
    val models = mutableListOf<ChatModel>()
    for (document in snapshot.documents) {
        // Null conversions are dropped, so the list may be shorter than the snapshot.
        repo.toChatModel(document, repo.translationDao.getTranslation(document.id))
            ?.let { models.add(it) }
    }
    trySend(models)
    close()
}
