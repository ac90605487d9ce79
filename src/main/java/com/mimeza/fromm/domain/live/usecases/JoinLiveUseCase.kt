/*
 * Joins a live room. It fetches the playback room, connects its chat with the guest's identity,
 * decrypts the playback URL using the guest's user id, and gathers chat and config flags into a
 * SuccessState. Both repositories are cast to their concrete implementations, so other
 * implementations throw ClassCastException, which the catch turns into LaunchFailure.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.data.repositories.live.LiveRepositoryImpl
import com.mimeza.fromm.domain.live.exceptions.LiveException
import crypto.AesCrypto
import app.chat.model.LiveMeta
import app.chat.model.PlaybackRoom
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository
import com.mimeza.fromm.domain.live.repositories.LiveRepository
import kotlin.coroutines.cancellation.CancellationException

class JoinLiveUseCase(
    private val liveRepository: LiveRepository,
    private val liveChatRepository: LiveChatRepository,
    private val channelKeyFactory: AesCrypto
) {
    /**
     * Loads the room, connects chat, then builds the state. Cancellation propagates; any other
     * Throwable maps to LaunchCancelled for a banned user and to LaunchFailure otherwise.
     */
    suspend operator fun invoke(
        param: ChannelLiveRoomParam
    ): LiveActionBase = try {
        // The cast to PlaybackRoom also throws if the repository returns another room type, which
        // ends in LaunchFailure.
        val result = (liveRepository as LiveRepositoryImpl)
            .getLiveRoom(
                param.channelAndLiveRoomId,
                param.usingCache
            ) as PlaybackRoom

        val guestItem = result.guest
        val roomInfo = result.roomInfo

        (liveChatRepository as LiveChatRepositoryImpl).run {
            // Chat connects before the participant, liked, muted and frozen reads below, which
            // come from this same repository and its service.
            connect(
                guestItem.userId,
                roomInfo.chatToken,
                roomInfo.roomId,
                guestItem.nickname
            )

            val playbackUrl = AesCrypto.decrypt(result.playbackUrl, guestItem.userId)
            val liveMeta = LiveMeta(
                liveRoomId = roomInfo.roomId,
                participants = sendbirdService.getCurrentParticipantsCount(),
                liked = getLiked()
            )
            SuccessState(
                liveMeta = liveMeta,
                liveState = getLiveState(),
                isMuted = getMuted(),
                isFrozen = sendbirdService.getCurrentFrozen(),
                isSamplingEnabled = remoteConfigDataSource.getLiveChatSampling(),
                liveRoom = result.withPlaybackUrl(playbackUrl)
            )
        }
    } catch (e: Throwable) {
        // Rethrowing keeps coroutine cancellation from being reported as a failure state.
        if (e is CancellationException) throw e
        e.printStackTrace()
        if (e is LiveException.BannedUser) LaunchCancelled else LaunchFailure
    }
}
