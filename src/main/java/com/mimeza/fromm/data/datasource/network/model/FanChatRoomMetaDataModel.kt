/*
 * Holds one chat room's id, unread count and last message, plus a lastReadMessageTime that
 * defaults to 0.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanChatRoomMetaDataModel(
    val chatRoomId: String,
    val unreadMessageCount: Int,
    val lastMessage: MessageDataModel,
    val lastReadMessageTime: Long = 0L
)
