/*
 * Runs one paged Firestore query for a star chat's messages, newest first, and hands the result to
 * the snapshot handler. The producer stays open until that handler or a failure closes it.
 */
package com.mimeza.fromm.data.star.repositories

import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.Date

internal suspend fun ProducerScope<List<ChatModel>>.produceReplyList(
    repo:        ChatRepositoryImpl,
    databaseId:  Int,
    starId:      String,
    starChatId:  String,
    limit:       Long,
    pagingAt:    Date?,
) {
    val firestore = repo.getFirestore(databaseId) ?: run {
        close(Exception("Invalid databaseId"))
        return
    }

    var query = firestore.collection("root-collection/$starId/message")
        .whereEqualTo("starChatId", starChatId)
        .orderBy("createdAt", Query.Direction.DESCENDING)
        .limit(limit)
    // The cursor matches the createdAt ordering, so the next page begins just after the last
    // message already loaded.
    if (pagingAt != null) query = query.startAfter(pagingAt)

    query.get()
        .addOnSuccessListener { snapshot: QuerySnapshot? -> handleReplySnapshot(repo, snapshot) }
        .addOnFailureListener { close(it) }

    awaitClose()
}
