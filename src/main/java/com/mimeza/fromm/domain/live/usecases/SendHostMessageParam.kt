/*
 * Input for SendMessageFromHostUseCase: the channel and room id pair plus the message text.
 */
package com.mimeza.fromm.domain.live.usecases

data class SendHostMessageParam(
    val channelAndLiveRoomId: Pair<String, String>,
    val content: String
) {
    override fun toString() = "Param(channelAndLiveRoomId=$channelAndLiveRoomId, content=$content)"
}
