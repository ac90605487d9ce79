/*
 * Describes a message sender: nickname, user id and whether blocked.
 */
package com.mimeza.fromm.data.datasource.sendbird

data class SenderModel(
    val isBlockedByMe: Boolean,
    val nickname: String,
    val userId: String,
)
