/*
 * Ends the reply channel with an empty list on a null snapshot; otherwise launches the suspending
 * list builder, which this plain callback cannot call directly.
 */
package com.mimeza.fromm.data.star.repositories

import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel

internal fun ProducerScope<List<ChatModel>>.handleReplySnapshot(
    repo:     ChatRepositoryImpl,
    snapshot: QuerySnapshot?,
) {
    if (snapshot == null) { trySend(emptyList()); close(); return }
    launch { buildReplyList(repo, snapshot) }
}
