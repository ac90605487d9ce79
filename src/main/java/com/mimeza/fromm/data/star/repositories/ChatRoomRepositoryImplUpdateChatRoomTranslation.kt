package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow

fun ChatRoomRepositoryImpl.updateChatRoomTranslation(
  starId: String,
  isTranslationEnabled: Boolean,
  code: String?,
) = flow {
  // Without a local row, emits false and writes nothing.
  val chatRoom = starChatRoomDao.getChatRoom(starId)
    .firstOrNull() ?: return@flow emit(false)
  starChatRoomDao.updateChatRoom(
    chatRoom.copy(
      isTranslationEnabled = isTranslationEnabled,
      translationLanguageCode = code ?: chatRoom.translationLanguageCode,
    ),
  )
  emit(true)
}
