/*
 * Carries the room id pair, user id and message text; banning reuses content as the nickname.
 */
package com.mimeza.fromm.domain.live.usecases

data class SendMessageParam(
    val channelAndLiveRoomId: Pair<String, String>,
    val userId: String,
    val content: String
)
