/*
 * Room entity for the star_chat_translation table, storing one translated message and its
 * translation code per id.
 */
package com.mimeza.fromm.data.datasource.db.entity.arti

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "star_chat_translation")
data class TranslationEntity(
    @PrimaryKey
    val id: String,
    val translationCode: String,
    val translatedMessage: String,
)
