package com.mimeza.fromm.data.star.repositories

import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatRoomEntity
import kotlinx.coroutines.flow.flow

fun ChatRoomRepositoryImpl.updateChatRoomTranslation(
  starId: String,
  isTranslationEnabled: Boolean,
  code: String?,
) = flow {
  // Without a local row (nothing read there yet), the setting starts a new one.
  val chatRoom = starChatRoomDao.getChatRoom(starId)
    .firstOrNull() ?: StarChatRoomEntity(starId, 0L, 0L).also { starChatRoomDao.insertChatRoom(it) }
  starChatRoomDao.updateChatRoom(
    chatRoom.copy(
      isTranslationEnabled = isTranslationEnabled,
      translationLanguageCode = code ?: chatRoom.translationLanguageCode,
    ),
  )
  emit(true)
}
