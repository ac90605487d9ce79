package com.mimeza.fromm.data.star.repositories

import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Subscribes to a real-time Firestore listener across all star chat subcollections (`collectionGroup = "message"`).
 *
 * Listens for the newest messages from the given senders.
 *
 * Prior listener/channel registered at [observeIndex] is removed first, then re-registered.
 * When [databaseId] has no registered Firestore instance, the flow closes immediately with [Exception].
 *
 * @param channel Producer scope to receive new messages
 * @param observeIndex Slot index of the listener
 * @param databaseId Firestore database ID
 * @param ids List of sender IDs to listen for
 */
internal suspend fun ChatRepositoryImpl.observeStarChatFlow(
    channel: ProducerScope<Any>,
    observeIndex: Int,
    databaseId: Int,
    ids: List<String>
) {
    // The old listener and its channel are removed first so that each slot holds at most one of
    // each; closing the old channel ends its collector.
    chatStates[observeIndex]?.remove()
    chatJobs[observeIndex]?.close()
    chatJobs[observeIndex] = channel
    getFirestore(databaseId)?.let { firestore ->
        val query = firestore.collectionGroup("message")
            .whereIn("userId", ids)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(500)
        // The registration is kept in the slot so that a later call with the same index can remove
        // it.
        val registration = query.addSnapshotListener(StarChatSnapshotListener(channel, this))
        chatStates[observeIndex] = registration
        channel.awaitClose { registration.remove() }
    } ?: channel.close(Exception("Invalid databaseId"))
}
