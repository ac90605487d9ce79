package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only chatRoomTitle may be absent or null when parsing.
 */
@JsonClass(generateAdapter = true)
data class ManagerChatRoomDetailDataModel(
    val id: String, // 채팅방 ID
    val chatRoomTitle: String?, // 채팅방 이름
    val lastJoinedAt: Date, // 마지막 입장 날짜
    val pushEnabled: Boolean, // 푸시 알림 여부
    val host: HostDataModel, // 호스트(아티) 정보
)
