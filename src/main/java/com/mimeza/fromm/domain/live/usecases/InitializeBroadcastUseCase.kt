/*
 * Sets up a broadcast session: it prepares the broadcast handler, loads the live room, joins the
 * room's chat, then reads live state and metadata from the chat repository. Order matters, since
 * every chat read follows connect, which needs the room's host and chat token. An ended room or
 * either not-found live exception gives NoResult instead of a success, and any other exception is
 * rethrown.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.exceptions.LiveException
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.live.LiveBroadcastHandler
import app.chat.model.BroadcastRoom
import app.chat.model.LiveMeta
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository
import com.mimeza.fromm.domain.live.repositories.LiveRepository

class InitializeBroadcastUseCase(
    private val liveRepository: LiveRepository,
    private val liveChatRepository: LiveChatRepository,
    private val broadcastHandler: LiveBroadcastHandler
) {
    suspend operator fun invoke(param: InitializeBroadcastParam): LiveResultBase {
        // func. 1. 영상 화면 준비
        return try {
            broadcastHandler.prepare()

            val channelAndLiveRoomIdPair = Pair(param.channelId, param.liveRoomId)
            // The cast assumes the repository returns a BroadcastRoom for these ids; any other
            // type throws ClassCastException, which the catch rethrows.
            val broadcastRoom =
                liveRepository.getLiveRoom(channelAndLiveRoomIdPair, param.usingCache) as BroadcastRoom

            val host = broadcastRoom.host
            val roomInfo = broadcastRoom.roomInfo

            // func. 2. 채팅방 입장
            liveChatRepository.connect(
                host.userId, roomInfo.chatToken,
                roomInfo.roomId, host.nickname
            )
            // 라이브 상태
            val liveState = liveChatRepository.getLiveState()
            // Stops before reading counters and flags when the broadcast has already ended.
            if (liveState == LiveState.ENDED) return NoResult

            val participantsCountInt =
                liveChatRepository.getCurrentParticipantsCount()

            // metadata
            val liked: Int = liveChatRepository.getLiked()

            val isFrozen = liveChatRepository.getCurrentFrozen()

            val isSamplingEnabled = liveChatRepository.getIsSamplingEnabled()

            val liveMeta = LiveMeta(roomInfo.roomId, participantsCountInt, liked)

            InitializeSuccess(
                broadcastRoom, liveMeta, liveState,
                isFrozen, isSamplingEnabled
            )
        } catch (e: Exception) {
            // Compares the exception by equality against these two exception objects, so only they
            // map to NoResult.
            when (e) {
                LiveException.NotFoundLiveRoom -> {
                    NoResult
                }
                LiveException.NotFoundLiveChatRoom -> {
                    NoResult
                }
                else -> throw e
            }
        }
    }
}
