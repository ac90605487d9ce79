package com.mimeza.fromm.data.star.repositories

import com.google.firebase.firestore.Query
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import java.util.Date
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * Streams star chat messages, reading the local Room cache first and then Firestore.
 *
 * Flow:
 * 1. Query local Room cache for existing messages
 * 2. Look up the sync gap covering the cached time range via [SyncEntity]
 * 3. Fetch from Firestore with a composite query:
 *    `userId IN [starId, "bot"]` + `createdAt` range + `ORDER BY createdAt DESC` + `LIMIT`
 * 4. Persist Firestore results to Room and emit the merged list
 *
 * When [databaseId] has no registered Firestore instance, the flow
 * closes immediately with [Exception].
 *
 * @param channel Producer scope that receives the result list
 * @param databaseId Target Firestore database number
 * @param starId The star whose chat collection is queried
 * @param before Upper bound on message creation time (exclusive), or null for no limit
 * @param after Lower bound on message creation time (exclusive), or null for no limit
 * @param limit Maximum number of messages to fetch
 */
internal suspend fun ChatRepositoryImpl.getStarChatsFlow(
    channel: ProducerScope<List<StarChatEntity>>,
    databaseId: Int,
    starId: String,
    before: Date?,
    after: Date?,
    limit: Int
) {
    getFirestore(databaseId)?.let { firestore ->
        val localData = starChatDao.getChat(
            starId, before?.time ?: Long.MAX_VALUE, after?.time ?: 0L, limit
        )
        // The first cached row is taken as the newest and the last as the oldest; both are null
        // when the cache returns nothing.
        val localEnd = localData.firstOrNull()?.createdAt
        val localStart = localData.lastOrNull()?.createdAt
        val currentGap = syncDao.getSync(
            starId, localEnd ?: Long.MAX_VALUE, localStart ?: Long.MIN_VALUE
        ).firstOrNull()
        var query = firestore.collection("root-collection/$starId/message")
            .whereIn("userId", listOf(starId, "bot"))
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(limit.toLong())
        query = if (currentGap != null) {
            after?.let { query.whereGreaterThan("createdAt", it) } ?: query
        } else {
            // With no recorded gap, only messages newer than the newest cached one are fetched,
            // unless after is already at or past it.
            if (localEnd != null && localEnd > (after?.time ?: 0L)) {
                query.whereGreaterThan("createdAt", Date(localEnd))
            } else {
                after?.let { query.whereGreaterThan("createdAt", it) } ?: query
            }
        }
        before?.let { query = query.whereLessThan("createdAt", it) }
        query.get().addOnSuccessListener { documents ->
            channel.launch {
                val remoteData = documents.map { StarChatEntity.from(it, starId) }
                // Falls back to one millisecond before localEnd, or before now when the cache is
                // empty; e.g. a localEnd of 5000 gives 4999.
                val startPoint = documents.lastOrNull()?.getDate("createdAt")
                    ?: Date((localEnd ?: Date().time) - 1)
                syncDao.changeGap(
                    starId, startPoint.time, localEnd,
                    currentGap?.endAt, currentGap?.startAt
                )
                starChatDao.insertChat(remoteData)
                // Remote rows come first, so distinctBy keeps the Firestore copy when an id
                // appears in both lists.
                channel.trySend((remoteData + localData).distinctBy { it.id })
            }
        }.addOnFailureListener {
            channel.close(it)
        }
        // Keeps the producer open until the channel is closed, since the Firestore callbacks run
        // after this call returns.
        channel.awaitClose()
    } ?: channel.close(Exception("Invalid databaseId"))
}
