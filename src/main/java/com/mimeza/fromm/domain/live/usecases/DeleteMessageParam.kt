/*
 * Carries the message id and channel/live-room id pair for deleting one chat message.
 */
package com.mimeza.fromm.domain.live.usecases

data class DeleteMessageParam(
    val messageId : Long,
    val channelAndLiveRoomId : Pair<String, String>
) {
    override fun toString() = "Param(messageId=$messageId, channelAndLiveRoomId=$channelAndLiveRoomId)"
}
