/*
 * Room access to star_chat_sync rows, each holding an after-to-before time span for one star.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.mimeza.fromm.data.datasource.db.entity.arti.SyncEntity

@Dao
interface SyncDao {
    /**
     * Finds spans overlapping the message range: with firstMessageTime = 100 and lastMessageTime =
     * 200, a span with after 150 and before 300 matches, since 150 < 200 and 300 >= 100. Spans
     * that start latest come first.
     */
    @Query(
        "SELECT * FROM star_chat_sync WHERE starId = :starId " +
                "AND `after` < :lastMessageTime " +
                "AND `before` >= :firstMessageTime " +
                "ORDER BY `after` DESC"
    )
    suspend fun getSync(
        starId: String,
        lastMessageTime: Long,
        firstMessageTime: Long
    ): List<SyncEntity>

    @Insert
    suspend fun insertSync(entity: SyncEntity)

    @Update
    suspend fun updateSync(entity: SyncEntity)

    @Delete
    suspend fun deleteSync(entity: SyncEntity)
}
