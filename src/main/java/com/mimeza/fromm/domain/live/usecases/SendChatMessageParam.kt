/*
 * Input for sending a chat message: text, chat policy, sender's guest level, channel and room
 * pair, and a deque of Long records.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.models.Guest
import app.chat.model.ChatPolicy

data class SendChatMessageParam(
    val content: String,
    val chatPolicy: ChatPolicy,
    val level: Guest.Level,
    val channelAndLiveRoomId: Pair<String, String>,
    val sentMessageRecords: ArrayDeque<Long>,
) {
    override fun toString(): String =
        "Param(content=$content, chatPolicy=$chatPolicy, level=$level, channelAndLiveRoomId=$channelAndLiveRoomId" +
            ", sentMessageRecords=$sentMessageRecords)"
}
