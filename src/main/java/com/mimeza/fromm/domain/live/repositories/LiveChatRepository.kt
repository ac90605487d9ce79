/*
 * Declares the chat operations a live room needs. It covers connecting, reading earlier messages,
 * sending messages, moderation calls keyed by a pair of ids, and reads of the room's current
 * counters and flags. Only signatures are fixed here, and every member suspends.
 */
package com.mimeza.fromm.domain.live.repositories

import app.chat.model.Message2
import com.mimeza.fromm.domain.live.models.LiveState

/** A live room's chat: the chat channel itself, and its moderation through the server. */
interface LiveChatRepository {
    suspend fun connect(userId: String, accessToken: String, channelUrl: String, nickname: String)

    suspend fun getPreviousMessages(timeStamp: Long, count: Int, inclusive: Boolean): List<Message2>

    suspend fun sendMessage(message: String): Message2

    suspend fun sendArtiMessage(ids: Pair<String, String>, message: String): Message2

    suspend fun deleteMessage(ids: Pair<String, String>, messageId: Long)

    suspend fun reportUser(ids: Pair<String, String>, userId: String, message: String, sendAt: Long)

    /**
     * muteSeconds is given in seconds. getRemainingMuteDuration returns a Long whose unit its
     * signature does not state.
     */
    suspend fun muteUser(roomId: Pair<String, String>, memberId: String, muteSeconds: Int)

    suspend fun banUser(roomId: Pair<String, String>, memberId: String, nickname: String)

    suspend fun freezeChat(ids: Pair<String, String>, freeze: Boolean)

    suspend fun getLiked(): Int

    /**
     * Each map entry pairs a key with an Int amount, so several counters go in one call.
     */
    suspend fun increaseMetaCounter(counters: Map<String, Int>)

    suspend fun getRemainingMuteDuration(): Long

    suspend fun getMuted(): Boolean

    suspend fun getLiveState(): LiveState

    suspend fun getCurrentParticipantsCount(): Int

    suspend fun getCurrentFrozen(): Boolean

    suspend fun getIsSamplingEnabled(): Boolean
}
