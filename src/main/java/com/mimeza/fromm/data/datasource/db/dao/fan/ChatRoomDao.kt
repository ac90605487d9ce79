/*
 * Room access to chat_room as ChatRoomEntity, shaped like StarChatRoomDao: reads all rooms or by
 * starId, inserts and updates with IGNORE so clashing rows are skipped, and deletes by entity.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomEntity

@Dao
interface ChatRoomDao {
    @Query("SELECT * FROM chat_room")
    suspend fun getAllChatRooms(): List<ChatRoomEntity>

    @Query("SELECT * FROM chat_room WHERE starId = :starId")
    suspend fun getChatRoom(starId: String): List<ChatRoomEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChatRoom(chatRoom: ChatRoomEntity)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateChatRoom(chatRoom: ChatRoomEntity)

    @Delete
    suspend fun deleteChatRoom(chatRoomEntity: ChatRoomEntity)
}
