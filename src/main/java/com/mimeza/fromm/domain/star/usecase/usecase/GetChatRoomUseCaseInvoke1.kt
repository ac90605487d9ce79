/*
 * Joins network chat rooms with locally stored per-star chat room entities to build ChatRoomDtos.
 * Each room takes its read and deletion-check timestamps and its translation settings from the
 * entity with the same star id, and gets a star name chosen for the device language.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import app.chat.model2.ChatRoomDto
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatRoomEntity
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatRoomModel
import java.util.Date
import java.util.Locale

fun List<ChatRoomModel>.toChatRoomDtos(
    lastChats: List<StarChatRoomEntity>,
): List<ChatRoomDto> {
    return map { chatRoom ->
        val lastChat = buildMap {
            lastChats.forEach { starChat ->
                put(starChat.starId, starChat)
            }
        }[chatRoom.starId]

        val lastReadMessageCreatedAt = lastChat?.lastReadMessageCreatedAt
        val lastCheckDeletedMessage = lastChat?.lastCheckDeletedMessage
        val isTranslationEnabled = lastChat?.isTranslationEnabled
        val translationLanguageCode = lastChat?.translationLanguageCode

        val starName: String = chatRoom.starNameOverseas?.let {
            val currentLanguageCode = Locale.getDefault().language
            val fallbackName = it["en"] ?: ""

            // The device-language name is used when that key exists, otherwise the English name;
            // e.g. language "ja" with only {"en": "A"} gives "A", and with neither key the result
            // is empty.
            it.getOrDefault(currentLanguageCode, fallbackName) ?: it["en"] ?: ""
        } ?: ""

        ChatRoomDto(
            starId = chatRoom.starId,
            chatRoomName = chatRoom.chatRoomName.orEmpty(),
            lastJoinedAt = chatRoom.lastJoinedAt,
            starName = chatRoom.starNameOverseas?.let {
                val currentLanguageCode = Locale.getDefault().language
                val fallbackName = it["en"]

                it.getOrDefault(currentLanguageCode, fallbackName.orEmpty()) ?: it["en"] ?: ""
            } ?: "",
            // Without a nickname the localized star name is shown
            starNick = chatRoom.starNick.ifEmpty { starName },
            starAdminName = chatRoom.starAdminName,
            lastReadMessageCreatedAt = lastReadMessageCreatedAt?.let { Date(it) },
            lastCheckDeletedMessageCreatedAt = lastCheckDeletedMessage?.let { Date(it) },
            starImageUrl = chatRoom.starImageUrl,
            starProfileUrl = chatRoom.starProfileUrl.orEmpty(),
            starProfileUrlThumbnail = chatRoom.starProfileUrlThumbnail.orEmpty(),
            pushEnabled = chatRoom.pushEnabled,
            isTranslationEnabled = isTranslationEnabled ?: false,
            translationLanguageCode = translationLanguageCode ?: "ko",
            databaseId = chatRoom.databaseId ?: 0,
        )
    }
}
