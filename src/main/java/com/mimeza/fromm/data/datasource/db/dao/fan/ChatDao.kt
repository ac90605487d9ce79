/*
 * Room access to the chat table, where each message row carries starId, createdAt, type and the
 * deleted and hidden flags. Timeline reads page backwards from a before timestamp. The media reads
 * step through image and video rows in either direction, and searchChat matches original or
 * translated text. The media and search queries leave out deleted and hidden rows, while getChat,
 * getOldestChat and getMatchingChat return them. The Flow queries emit again whenever Room sees
 * the chat table change.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatDao {

    /**
     * Returns rows strictly older than before, newest first, capped at limit.
     */
    @Query("SELECT * FROM chat WHERE starId = :starId AND createdAt < :before ORDER BY createdAt DESC LIMIT :limit ")
    suspend fun getChat(starId: String, before: Long, limit: Int): List<ChatEntity>

    /**
     * Returns every row with after <= createdAt < before, newest first, with no limit: with after
     * = 100 and before = 200, rows at 100 and 199 are included and a row at 200 is not.
     */
    @Query(
        "SELECT * FROM chat WHERE starId = :starId " +
                "AND createdAt < :before " +
                " AND (:after IS NULL OR createdAt >= :after) " +
                "ORDER BY createdAt DESC"
    )
    suspend fun getChat(starId: String, before: Long, after: Long): List<ChatEntity>

    /**
     * Returns the earliest message for the star by createdAt, or null when the star has none.
     */
    @Query("SELECT * FROM chat WHERE starId = :starId ORDER BY createdAt ASC LIMIT 1 ")
    suspend fun getOldestChat(starId: String): ChatEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(entities: List<ChatEntity>)

    /**
     * The starId check means an id belonging to another star changes nothing.
     */
    @Query("UPDATE chat SET hidden = 1 WHERE id = :chatId AND starId = :starId")
    suspend fun hiddenChat(starId: String, chatId: String)

    /**
     * Removes every cached message of one star.
     */
    @Query("DELETE FROM chat WHERE starId = :starId")
    suspend fun deleteChatByStarId(starId: String)

    /**
     * Emits null when the message is missing, deleted or hidden, so observers see a media item
     * drop out after such an update.
     */
    @Query("SELECT * FROM chat WHERE starId = :starId AND id = :chatId AND deleted = 0 AND hidden = 0")
    fun getMatchingChatMedia(starId: String, chatId: String): Flow<ChatEntity?>

    /**
     * Emits the nearest image or video strictly older than before, for stepping back one item.
     */
    @Query("SELECT * FROM chat WHERE starId = :starId AND (type = 'image' OR type = 'video') AND createdAt < :before AND deleted = 0 AND hidden = 0 ORDER BY createdAt DESC LIMIT 1")
    fun getPrevChatMedia(starId:String, before:Long): Flow<ChatEntity?>

    /**
     * Emits the nearest image or video strictly newer than after; together with getPrevChatMedia
     * it walks a star's media one item at a time.
     */
    @Query("SELECT * FROM chat WHERE starId = :starId AND (type = 'image' OR type = 'video') AND createdAt > :after AND deleted = 0 AND hidden = 0 ORDER BY createdAt ASC LIMIT 1")
    fun getNextChatMedia(starId:String, after:Long): Flow<ChatEntity?>

    /**
     * Pages media backwards; passing the oldest createdAt of the previous page as before fetches
     * the next older page.
     */
    @Query("SELECT * FROM chat WHERE starId = :starId AND (type = 'image' OR type = 'video') AND createdAt < :before AND deleted = 0 AND hidden = 0 ORDER BY createdAt DESC LIMIT :size")
    suspend fun getChatMedia(starId:String, before:Long, size:Int): List<ChatEntity>

    /**
     * Unlike getMatchingChatMedia, returns the row even when it is deleted or hidden.
     */
    @Query("SELECT * FROM chat WHERE starId = :starId AND id = :chatId")
    suspend fun getMatchingChat(starId: String, chatId: String): ChatEntity?

    @Query(
        "\n" +
                "    SELECT * FROM chat\n" +
                "    WHERE starId = :starId AND type = 'text' AND deleted = 0 AND hidden = 0 AND\n" +
                "    ((:targetTranslatedCode != '' AND translationCode = :targetTranslatedCode AND translatedMessage LIKE '%' || :query || '%') OR\n" +
                "    (content LIKE '%' || :query || '%') OR\n" +
                "    (hasNick = 1 AND :includeNick = 1) OR\n" +
                "    (content LIKE '%@@@%' AND :includeNick = 1 AND (userType == \"star\" OR userType == \"star_welcome\")))\n" +
                "    "
    )
    /**
     * Only text messages that are neither deleted nor hidden are considered. A row matches if its
     * content contains query, or if targetTranslatedCode is non-empty, equals the row's
     * translationCode and its translatedMessage contains query. When includeNick is true, a row
     * also matches if hasNick is 1, or if it is a star or star_welcome message containing @@@,
     * whatever the query. LIKE ignores ASCII case, and a % or _ inside query acts as a wildcard.
     */
    suspend fun searchChat(
        starId: String,
        targetTranslatedCode: String,
        query: String,
        includeNick: Boolean
    ): List<ChatEntity>

    /**
     * Overwrites content together with the deletion fields, so the earlier text is no longer in
     * the cache.
     */
    @Query("UPDATE chat SET deleted = :deleted, deletedAt = :deletedAt, content = :content WHERE id = :id")
    suspend fun updateChatDeleted(id: String, content: String, deleted: Boolean?, deletedAt: Long)

    /**
     * Stores the translation on the row, which lets searchChat match translatedMessage for that
     * code.
     */
    @Query("UPDATE chat SET translationCode = :code, translatedMessage = :message WHERE id = :id")
    suspend fun updateChatTranslation(id: String, code: String, message: String)

    /**
     * Works like updateChatDeleted but always sets deleted to 1.
     */
    @Query("UPDATE chat SET deleted = 1, deletedAt = :deletedAt, content = :content WHERE id = :id")
    suspend fun updateChatDeletedAt(id: String, deletedAt: Long, content: String)

    /**
     * This inclusive forward read returns rows oldest first from after, so the anchor message
     * comes back first if its type is in types. An empty types list expands to IN (), which
     * matches no row.
     */
    @Query(
        "SELECT * FROM chat WHERE starId = :chatRoomId AND deleted = 0 AND hidden = 0 AND " +
                "createdAt >= :after " +
                "AND type IN (:types) ORDER BY createdAt ASC LIMIT :limit "
    )
    suspend fun getMediaMessagesGreaterThanAndEqualTo(
        chatRoomId: String,
        after: Long,
        limit: Int,
        types: List<String>
    ): List<ChatEntity>

    /**
     * This exclusive forward read skips any message exactly at createdAt = after.
     */
    @Query(
        "SELECT * FROM chat WHERE starId = :chatRoomId AND deleted = 0 AND hidden = 0 AND " +
                "createdAt > :after " +
                "AND type IN (:types) ORDER BY createdAt ASC LIMIT :limit "
    )
    suspend fun getMediaMessagesGreaterThan(
        chatRoomId: String,
        after: Long,
        limit: Int,
        types: List<String>
    ): List<ChatEntity>

    /**
     * This inclusive backward read returns rows newest first; reversing the list gives
     * chronological order to join with a forward page.
     */
    @Query(
        "SELECT * FROM chat WHERE starId = :chatRoomId AND deleted = 0 AND hidden = 0 AND " +
                "createdAt <= :before " +
                "AND type IN (:types) ORDER BY createdAt DESC LIMIT :limit "
    )
    suspend fun getMediaMessagesLessThanAndEqualTo(
        chatRoomId: String,
        before: Long,
        limit: Int,
        types: List<String>
    ): List<ChatEntity>

    /**
     * This exclusive backward read skips a message at 500 when before = 500 and starts with the
     * latest one below it.
     */
    @Query(
        "SELECT * FROM chat WHERE starId = :chatRoomId AND deleted = 0 AND hidden = 0 AND " +
                "createdAt < :before " +
                "AND type IN (:types) ORDER BY createdAt DESC LIMIT :limit "
    )
    suspend fun getMediaMessagesLessThan(
        chatRoomId: String,
        before: Long,
        limit: Int,
        types: List<String>
    ): List<ChatEntity>
}
