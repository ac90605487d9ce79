/*
 * Implements the live chat repository over two backends. The chat SDK service handles sign-in,
 * channel entry, history, plain sends, counters, metadata, participant count and the frozen and
 * muted flags; remote config supplies the sampling flag. The channel HTTP API handles the special
 * message send and the moderation actions. Each API call converts its response with toResult and
 * that endpoint's error converter, then turns Success into a value or Unit and every Failure
 * variant into a thrown exception. Every Pair argument is destructured as (channelId, liveId) and
 * sent both as path parameters and, for channelId, inside the request body.
 */
package com.mimeza.fromm.data.repositories.live

import app.chat.model.Message2
import com.mimeza.fromm.data.datasource.datastore.RemoteConfigDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.BanUserError
import com.mimeza.fromm.data.datasource.network.body.BanUserRequest
import com.mimeza.fromm.data.datasource.network.body.DeleteMessageError
import com.mimeza.fromm.data.datasource.network.body.DeleteMessageRequest
import com.mimeza.fromm.data.datasource.network.body.FreezeChatError
import com.mimeza.fromm.data.datasource.network.body.FreezeChatRequest
import com.mimeza.fromm.data.datasource.network.body.MuteUserError
import com.mimeza.fromm.data.datasource.network.body.MuteUserRequest
import com.mimeza.fromm.data.datasource.network.body.ReportUserError
import com.mimeza.fromm.data.datasource.network.body.ReportUserRequest
import com.mimeza.fromm.data.datasource.network.body.SendLiveMessageError
import com.mimeza.fromm.data.datasource.network.body.SendLiveMessageRequest
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.sendbird.SendbirdService
import com.mimeza.fromm.data.datasource.sendbird.UserMessageModel
import com.mimeza.fromm.domain.live.exceptions.AppExceptionFactory
import com.mimeza.fromm.domain.live.exceptions.LiveException
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository

/**
 * Keeps no mutable state of its own: all state lives in the injected services, so instances hold
 * only those references.
 */
class LiveChatRepositoryImpl(
    val sendbirdService: SendbirdService,
    private val channelApiService: ChannelApiService,
    val remoteConfigDataSource: RemoteConfigDataSource,
) : LiveChatRepository {

    /**
     * Signs the user in before entering the channel; if connect throws, enterChannel is never
     * reached.
     */
    override suspend fun connect(userId: String, accessToken: String, channelUrl: String, nickname: String) {
        sendbirdService.connect(userId, accessToken, nickname)
        sendbirdService.enterChannel(channelUrl)
    }

    override suspend fun getPreviousMessages(
        timeStamp: Long,
        count: Int,
        inclusive: Boolean
    ): List<Message2> {
        // Paging arguments pass through unchanged, and the SDK's order is kept because map
        // converts each message in place.
        val sendbirdMessages = sendbirdService.getPreviousMessages(
            timeStamp,
            count,
            inclusive
        )

        return sendbirdMessages.map { it.toChatMessage() }
    }

    override suspend fun sendMessage(message: String): Message2 {
        // Only an exception whose message equals the exact frozen text becomes ChannelIsFrozen;
        // any other exception, including coroutine cancellation, is rethrown unchanged.
        try {
            val chatMessage = sendbirdService.sendMessage(message)

            return chatMessage.toChatMessage()
        } catch (e: Exception) {
            // The chat SDK reports a frozen channel only through the error message.
            if (e.message == "Channel is frozen.") throw LiveException.ChannelIsFrozen

            throw e
        }
    }

    override suspend fun sendArtiMessage(
        ids: Pair<String, String>,
        message: String
    ): Message2 {
        // The pair is read as (channelId, liveId). Both are strings, so a reversed pair still
        // compiles but is sent to the wrong path parameters.
        val (channelId, liveId) = ids
        // channelId goes into the body as well as the path, so both carry the same value.
        val body = SendLiveMessageRequest(channelId, message)

        val result = channelApiService.sendMessage(channelId, liveId, body)
            .toResult(SendLiveMessageError::convert)

        // The when is the return value; the Failure branch always throws, so only Success yields a
        // Message2.
        return when (result) {
            is ApiResult.Success -> {
                // A Success whose data is null throws NullPointerException here instead of
                // returning a message.
                val liveMessage = result.data!!.message
                // Arguments are positional in the same order as toChatMessage: content, nickname,
                // messageId, userId, creation time.
                Message2(
                    liveMessage.content,
                    liveMessage.nickname,
                    liveMessage.messageId,
                    liveMessage.userId,
                    liveMessage.createdAt.time
                )
            }

            is ApiResult.Failure -> {
                // The converter has a single failure variant here, so this when is exhaustive with
                // one branch.
                when (val error = result.error) {
                    is SendLiveMessageError.UnExceptedError -> {
                        throw AppExceptionFactory.fromMessage(error.message)
                    }
                }
            }
        }
    }

    override suspend fun deleteMessage(
        ids: Pair<String, String>,
        messageId: Long
    ) {
        val (channelId, liveId) = ids
        val body = DeleteMessageRequest(channelId, messageId)

        val result = channelApiService.deleteMessage(channelId, liveId, body)
            .toResult(DeleteMessageError::convert)

        // Success carries nothing to return, so the empty branch just ends the call with Unit.
        when (result) {
            is ApiResult.Success -> {
            }

            is ApiResult.Failure -> {
                when (val error = result.error) {
                    is DeleteMessageError.UnExceptedError -> {
                        throw AppExceptionFactory.fromMessage(error.message)
                    }
                }
            }
        }
    }

    override suspend fun reportUser(
        ids: Pair<String, String>,
        userId: String,
        message: String,
        sendAt: Long
    ) {
        val (channelId, liveId) = ids
        val body = ReportUserRequest(
            channelId = channelId,
            userId = userId,
            message = message,
            sendAt = sendAt
        )

        val result = channelApiService.reportUser(channelId, liveId, body = body)
            .toResult(ReportUserError::convert)

        when (result) {
            is ApiResult.Success -> {
            }

            is ApiResult.Failure -> {
                // Unlike freezeChat and banUser, an inappropriate state stays typed here as
                // LiveException.InAppropriateState carrying the state, so callers can catch it by
                // type.
                when (val error = result.error) {
                    is ReportUserError.UnExpectedError -> {
                        throw AppExceptionFactory.fromMessage(error.message)
                    }

                    is ReportUserError.InAppropriateState -> {
                        throw LiveException.InAppropriateState(error.state)
                    }
                }
            }
        }
    }

    override suspend fun getLiked(): Int {
        // Asks for only the "liked" counter; if the response lacks that key, the result is 0.
        val response = sendbirdService.getCurrentChannelMetaCounter(listOf("liked"))
        return response["liked"] ?: 0
    }

    /**
     * Returns whatever the SDK service returns; the counters map is forwarded as given.
     */
    override suspend fun increaseMetaCounter(counters: Map<String, Int>) =
        sendbirdService.increaseMetaCounter(counters)

    override suspend fun getCurrentParticipantsCount(): Int = sendbirdService.getCurrentParticipantsCount()

    override suspend fun getCurrentFrozen(): Boolean = sendbirdService.getCurrentFrozen()

    /**
     * Read from remote config, not from the chat channel, so it does not depend on connect.
     */
    override suspend fun getIsSamplingEnabled(): Boolean = remoteConfigDataSource.getLiveChatSampling()

    override suspend fun getRemainingMuteDuration(): Long {
        // Each of these two getters makes its own getMyMutedInfo call, so a duration and a muted
        // flag read one after the other come from separate calls.
        return sendbirdService.getMyMutedInfo().remainingDuration
    }

    override suspend fun getMuted(): Boolean {
        return sendbirdService.getMyMutedInfo().isMuted
    }

    override suspend fun getLiveState(): LiveState {
        // A missing key yields null, which parseLiveState rejects; a non-string value makes the as
        // String? cast throw ClassCastException.
        val response =
            sendbirdService.getCurrentChannelMetaData(listOf("live_state"))["live_state"] as String?

        return parseLiveState(response)
    }

    override suspend fun muteUser(
        roomId: Pair<String, String>,
        memberId: String,
        muteSeconds: Int
    ) {
        val (channelId, liveId) = roomId
        val body = MuteUserRequest(channelId, memberId, muteSeconds)

        // memberId and muteSeconds go only into the body; the path carries just the channel and
        // live ids.
        val result = channelApiService.muteUser(
            channelId,
            liveId,
            body
        ).toResult(MuteUserError::convert)

        when (result) {
            is ApiResult.Success -> {
            }

            is ApiResult.Failure -> {
                when (val error = result.error) {
                    is MuteUserError.UnExceptedError -> {
                        throw AppExceptionFactory.fromMessage(error.message)
                    }
                }
            }
        }
    }

    /**
     * Public, so it can be called without a live channel. Matching is exact and case-sensitive:
     * "fromm_live_ongoing" gives ONGOING, while null or any other text, such as
     * "FROMM_LIVE_ONGOING", throws IllegalStateException.
     */
    fun parseLiveState(state: String?): LiveState {
        return when (state) {
            "fromm_live_created" -> LiveState.CREATED
            "fromm_live_standby" -> LiveState.STANDBY
            "fromm_live_ongoing" -> LiveState.ONGOING
            "fromm_live_ended" -> LiveState.ENDED
            "fromm_live_disconnected" -> LiveState.DISCONNECTED
            else -> {
                throw IllegalStateException("Unknown live state: $state")
            }
        }
    }

    override suspend fun freezeChat(
        ids: Pair<String, String>,
        freeze: Boolean
    ) {
        val (channelId, liveId) = ids
        // The same endpoint both freezes and unfreezes; the freeze flag in the body selects which.
        val body = FreezeChatRequest(channelId, freeze)

        val result = channelApiService.freezeChat(
            channelId,
            liveId,
            body
        ).toResult(FreezeChatError::convert)

        when (result) {
            is ApiResult.Success -> {
            }

            is ApiResult.Failure -> {
                when (val error = result.error) {
                    is FreezeChatError.InAppropriateState -> {
                        // The state is flattened into the message text, so a state S produces
                        // "InAppropriateState: S" and callers lose the typed state.
                        throw AppExceptionFactory.fromMessage("InAppropriateState: ${error.state}")
                    }

                    is FreezeChatError.UnExceptedError -> {
                        throw AppExceptionFactory.fromMessage(error.message)
                    }
                }
            }
        }
    }

    override suspend fun banUser(
        roomId: Pair<String, String>,
        memberId: String,
        nickname: String
    ) {
        val (channelId, liveId) = roomId
        val body = BanUserRequest(channelId, memberId, nickname)

        val result = channelApiService.banUser(
            channelId,
            liveId,
            body
        ).toResult(BanUserError::convert)

        when (result) {
            is ApiResult.Success -> {
            }

            is ApiResult.Failure -> {
                when (val error = result.error) {
                    is BanUserError.InAppropriateState -> {
                        throw AppExceptionFactory.fromMessage("InAppropriateState: ${error.state}")
                    }

                    // NotAFan is matched by equality rather than with is, so the converter yields
                    // it as a single object.
                    BanUserError.NotAFan -> {
                        throw AppExceptionFactory.fromMessage("Not a fan")
                    }

                    is BanUserError.UnExceptedError -> {
                        throw AppExceptionFactory.fromMessage(error.message)
                    }
                }
            }
        }
    }

    // Missing sender fields fall back to empty strings.
    private fun UserMessageModel.toChatMessage(): Message2 {
        // A sender that is absent, or has null fields, yields "" for nickname and userId, so
        // callers cannot tell an unknown sender from an empty value; createdAt is passed on
        // unchanged.
        return Message2(
            this.message,
            this.sender?.nickname ?: "",
            this.messageId,
            this.sender?.userId ?: "",
            this.createdAt
        )
    }
}
