/*
 * Room entity in star_chat_sync that records a before/after pair of Long values for a star.
 */
package com.mimeza.fromm.data.datasource.db.entity.arti

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Passing id 0 on insert lets Room generate the key.
 */
@Entity(tableName = "star_chat_sync")
data class SyncEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val starId: String,
    val before: Long,
    val after: Long
)
