/*
 * Room access to the star_chat table, keyed by starId and ordered by createdAt. Reads page
 * backwards in time inside an open interval. Inserts replace whole rows, and the update queries
 * patch flag columns on one id; an id with no row changes nothing.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity

@Dao
interface StarChatDao {

    /**
     * Both bounds are exclusive: with after = 100 and before = 200, rows at 100 and at 200 are
     * skipped. Newest rows come first, capped at limit.
     */
    @Query(
        "SELECT * FROM star_chat WHERE starId = :starId " +
                "AND createdAt > :after " +
                "AND createdAt < :before " +
                "ORDER BY createdAt DESC " +
                "LIMIT :limit "
    )
    suspend fun getChat(starId: String, before: Long, after: Long, limit: Int): List<StarChatEntity>

    @Query(
        "SELECT * FROM star_chat WHERE starId = :starId " +
                "ORDER BY createdAt DESC LIMIT 1 "
    )
    /**
     * Returns a list of at most one row, which is empty when the star has no messages.
     */
    suspend fun getLastChat(starId: String): List<StarChatEntity>

    /**
     * REPLACE deletes any row whose key clashes and inserts the new one, so a re-sent message
     * overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(entities: List<StarChatEntity>)

    @Query(
        "UPDATE star_chat SET deleted = :deleted, deletedAt = :deletedAt, " +
                "reported = :reported, reportedAt = :reportedAt, " +
                "blocked = :blocked, fanNick = :fanNick, existReply = :existReply WHERE id = :id"
    )
    suspend fun updateChat(
        id: String,
        deleted: Boolean?,
        deletedAt: Long,
        reported: Boolean?,
        reportedAt: Long,
        blocked: Boolean?,
        fanNick: String,
        existReply: Boolean
    )

    /**
     * Always sets deleted to 1; only the timestamp comes from the caller.
     */
    @Query("UPDATE star_chat SET deleted = 1, deletedAt = :deletedAt WHERE id = :id")
    suspend fun updateChatDeletedAt(id: String, deletedAt: Long)

    @Query("UPDATE star_chat SET existReply = :existReply, existReplyAt = :existReplyAt WHERE id = :id")
    suspend fun updateChatExistReply(id: String, existReply: Boolean, existReplyAt: Long)
}
