/*
 * Report input: channel and room pair, reported user, message content and sendAt; toString lists
 * every field.
 */
package com.mimeza.fromm.domain.live.usecases

data class ReportUserParam(val channelAndLiveRoomId: Pair<String, String>,
                      val userId: String,
                      val content: String,
                      val sendAt: Long) {
    override fun toString(): String =
        "Param(channelAndLiveRoomId=$channelAndLiveRoomId, userId=$userId, content=$content, sendAt=$sendAt)"
}
