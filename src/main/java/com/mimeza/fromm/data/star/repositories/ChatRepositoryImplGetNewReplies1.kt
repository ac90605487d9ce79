/*
 * Fetches once every message tied to one star chat id that was created after a start time and
 * sends them to a producer. The producer is then closed, with the error on failure, or with an
 * exception when the database id resolves to nothing.
 */
package com.mimeza.fromm.data.star.repositories

import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Query
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel
import kotlinx.coroutines.channels.ProducerScope
import java.util.Date

internal suspend fun ChatRepositoryImpl.collectNewReplies(
    producer: ProducerScope<List<ChatModel>>,
    databaseId: Int,
    starId: String,
    starChatId: String,
    startAt: Date
) {
    val db = getFirestore(databaseId)
    // No limit is applied, so every matching reply arrives in one list, newest first.
    db?.collection("root-collection/$starId/message")
        ?.whereEqualTo("starChatId", starChatId)
        ?.whereGreaterThan("createdAt", startAt)
        ?.orderBy("createdAt", Query.Direction.DESCENDING)
        ?.get()
        ?.addOnSuccessListener { result: QuerySnapshot? ->
            if (result == null) {
                producer.trySend(listOf())
                producer.close()
            } else {
                producer.trySend(result.documents.mapNotNull { doc ->
                    toChatModel(doc, null)
                })
                producer.close()
            }
        }?.addOnFailureListener { producer.close(it) }
        ?: producer.close(java.lang.Exception("Invalid databaseId"))

    // Suspends until one of the closing paths above has run.
    producer.awaitClose()
}
