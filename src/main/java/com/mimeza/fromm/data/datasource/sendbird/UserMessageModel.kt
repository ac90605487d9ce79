/*
 * Fields of a chat user message in a channel; the sender may be null.
 */
package com.mimeza.fromm.data.datasource.sendbird

data class UserMessageModel(
    val channelUrl: String,
    val createdAt: Long,
    val data: String,
    val errorCode: Int,
    val isSilent: Boolean,
    val message: String,
    val messageId: Long,
    val sender: SenderModel?,
)
