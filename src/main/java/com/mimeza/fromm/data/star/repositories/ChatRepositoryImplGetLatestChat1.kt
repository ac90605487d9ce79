/*
 * Reads the newest message of a star's Firestore message collection once and hands it to a
 * producer as a list. Every path sends at most once and then closes the producer.
 */
package com.mimeza.fromm.data.star.repositories

import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Query
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ChatRepositoryImpl.collectLatestChat(
    producer: ProducerScope<List<ChatModel>>,
    databaseId: Int,
    starId: String
) {
    val db = getFirestore(databaseId)
    // Descending order with a limit of 1 leaves at most the single newest message; documents that
    // toChatModel maps to null are dropped.
    db?.collection("root-collection/$starId/message")
        ?.orderBy("createdAt", Query.Direction.DESCENDING)
        ?.limit(1)
        ?.get()
        ?.addOnSuccessListener { result: QuerySnapshot? ->
            if (result == null) {
                producer.trySend(listOf())
                producer.close()
            } else {
                producer.trySend(result.documents.mapNotNull { doc -> toChatModel(doc, null) })
                producer.close()
            }

        }
        ?.addOnFailureListener { e -> producer.close(e) }
        ?: {
            // Runs only when no Firestore exists for the id, so the chain above yields null.
            producer.close(Exception("Invalid databaseId"))
        }.invoke()

    // Suspends until a listener or the missing-database branch closes the producer.
    producer.awaitClose()
}
