/*
 * Records a room's last-read message time in both shared preferences and the local database, then
 * emits true.
 */
package com.mimeza.fromm.data.star.repositories

import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatRoomEntity
import kotlinx.coroutines.flow.flow
import java.util.Date

fun ChatRoomRepositoryImpl.updateLastReadMessageAt(
  starId: String,
  lastReadMessageCreatedAt: Date,
) = flow {
  val chatRoom = starChatRoomDao.getChatRoom(starId).firstOrNull()
  val time = lastReadMessageCreatedAt.time
  preferenceStore.preferences.edit().putLong("ChatRoom_lastReadTime:$starId", time).apply()
  // With no local row yet, a new one is created with this time; otherwise only the last-read field
  // changes.
  if (chatRoom == null) {
    starChatRoomDao.insertChatRoom(StarChatRoomEntity(starId, time, 0L))
  } else {
    starChatRoomDao.updateChatRoom(chatRoom.copy(lastReadMessageCreatedAt = time))
  }
  emit(true)
}
