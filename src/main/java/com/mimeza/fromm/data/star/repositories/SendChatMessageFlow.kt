package com.mimeza.fromm.data.star.repositories

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatMessageModel
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.SendChatBody
import kotlinx.coroutines.flow.FlowCollector
import network.unwrapResponse

/**
 * Sends a fan chat message to the server.
 *
 * Builds a [SendChatBody] with the message type, content, thumbnail, code,
 * optional running time, and nickname flag, then calls the send-chat API.
 *
 * @param channel Collector of the result flow
 * @param type Message type identifier
 * @param content Message content
 * @param thumbnail Thumbnail of the message
 * @param code Code sent with the message
 * @param runningTime Running time of the message, or null
 * @param hasNick Nickname flag of the message
 */
internal suspend fun ChatRepositoryImpl.sendChatMessageFlow(
    channel: FlowCollector<ChatMessageModel?>,
    type: String,
    content: String,
    thumbnail: String,
    code: String,
    runningTime: Long?,
    hasNick: Boolean,
    starId: String?
) {
    // Arguments go to SendChatBody by position, and four of them are Strings, so a change to its
    // parameter order would mix them up without a compile error. The unwrapped model is emitted as
    // is.
    val body = SendChatBody(
        type,
        content,
        thumbnail,
        code,
        runningTime,
        hasNick
    )
    // A manager sends into the room of starId; a star into its own room.
    (if (starId != null && !cacheManager.isStar) starApi.sendChatMessageByManager(starId, body) else starApi.sendChatMessage(body)).let { action ->
        channel.emit(action.unwrapResponse())
    }
}
