/*
 * Room access to star_chat_translation, read by id and written with REPLACE, so a new row with the
 * same key overwrites the stored one.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mimeza.fromm.data.datasource.db.entity.arti.TranslationEntity

@Dao
interface TranslationDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM star_chat_translation WHERE id = :id LIMIT 1")
    suspend fun getTranslation(id: String): TranslationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(translationEntity: TranslationEntity)
}
