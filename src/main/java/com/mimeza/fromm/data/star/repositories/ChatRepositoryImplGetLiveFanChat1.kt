/*
 * Fetches once the latest fan messages created after a given time and delivers them to a producer,
 * oldest first. The producer is closed after a single send, with the failure's exception, or when
 * no database matches the id.
 */
package com.mimeza.fromm.data.star.repositories

import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Query
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel
import kotlinx.coroutines.channels.ProducerScope
import java.util.Date

internal suspend fun ChatRepositoryImpl.collectLiveFanChat(
    producer: ProducerScope<List<ChatModel>>,
    databaseId: Int,
    starId: String,
    after: Date,
    limit: Long
) {
    val db = getFirestore(databaseId)
    // Sorting newest first before applying the limit keeps the most recent `limit` fan messages,
    // not the oldest ones.
    db?.collection("root-collection/$starId/message")
        ?.whereEqualTo("userType", "fan")
        ?.whereGreaterThan("createdAt", after)
        ?.orderBy("createdAt", Query.Direction.DESCENDING)
        ?.limit(limit)
        ?.get()
        ?.addOnSuccessListener { result: QuerySnapshot? ->
            if (result == null) {
                producer.trySend(listOf())
                producer.close()
            } else {
                // Reversal turns the newest-first page into chronological order, e.g. limit 2 over
                // t1, t2, t3 yields [t3, t2], sent as [t2, t3].
                producer.trySend(result.documents.mapNotNull { doc -> toChatModel(doc, null) }.reversed())
                producer.close()
            }
        }?.addOnFailureListener { e ->
            producer.close(e)
        }
        ?: {
            producer.close(Exception("Invalid databaseId"))
        }.invoke()

    // Keeps the producer open until the asynchronous query closes it.
    producer.awaitClose()
}
