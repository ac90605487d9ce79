/*
 * Room access to StarChatRoomEntity rows in chat_room, read all at once or by starId. Insert and
 * update use IGNORE, so a row that clashes with an existing key is skipped without an error.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatRoomEntity

@Dao
interface StarChatRoomDao {
    @Query("SELECT * FROM chat_room")
    suspend fun getAllChatRooms(): List<StarChatRoomEntity>

    /**
     * Returns a list, empty when no room has this starId.
     */
    @Query("SELECT * FROM chat_room WHERE starId = :starId")
    suspend fun getChatRoom(starId: String): List<StarChatRoomEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChatRoom(chatRoom: StarChatRoomEntity)


    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateChatRoom(chatRoom: StarChatRoomEntity)

    @Delete
    suspend fun deleteChatRoom(starChatRoomEntity: StarChatRoomEntity)
}
