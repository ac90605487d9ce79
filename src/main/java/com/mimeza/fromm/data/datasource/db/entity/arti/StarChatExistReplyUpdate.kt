/*
 * Plain data holder for the id, existReply and existReplyAt fields of StarChatEntity, without any
 * Room annotations.
 */
package com.mimeza.fromm.data.datasource.db.entity.arti

data class StarChatExistReplyUpdate(
    val id: String,
    val existReply: Boolean,
    val existReplyAt: Long,
)
