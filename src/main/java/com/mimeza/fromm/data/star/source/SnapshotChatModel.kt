/*
 * Holds the chat entities added and updated in one snapshot, with both lists required.
 */
package com.mimeza.fromm.data.star.source

import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnapshotChatModel(
    val added: List<StarChatEntity>,
    val updated: List<StarChatEntity>
)
