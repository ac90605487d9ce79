package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.core.async.fireAndForget
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.feature.live.LiveBroadcastHandler
import javax.inject.Inject
import app.chat.model.BroadcastRoom
import repositories.LiveRepository
import util.StringHelper

class PublishBroadcastUseCase @Inject constructor(
    private val liveRepository: LiveRepository,
    private val broadcastHandler: LiveBroadcastHandler,
    private val stringHelper: StringHelper
) {

    suspend fun publishBroadcast(param: PublishTypeParam): LiveActionListener {
        val channelId = param.channelAndLiveRoomId.first

        try {
            // REOPEN fetches the existing room. CREATED makes a new event with the encoder's
            // current aspect ratio.
            val room = when (param.type) {
                PublishType.REOPEN -> {
                    liveRepository.getLiveRoom(param.channelAndLiveRoomId, reopen = true) as BroadcastRoom
                }
                PublishType.CREATED -> {
                    liveRepository.createLiveEvent(param.channelAndLiveRoomId,
                        broadcastHandler.rootEncoder.aspectRatio)
                }
            }

            val streamKey = room.host.userId

            stringHelper.encrypt(streamKey, streamKey, streamKey).also {
                broadcastHandler.rootEncoder.startStream(room.streamUrl, streamKey, it)
            }

            // Sent only after startStream returns, so a failed start never sends this notice.
            liveRepository.notifyBroadcasting(channelId, room.roomInfo.liveId, param.type)

            return RoomSuccess(
                liveRoom = room
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any failure stops the encoder before the report, including a failed cast or stream
            // start.
            broadcastHandler.rootEncoder.stopStream()
            // Report the failure in the background so the caller is not held up
            fireAndForget {
                liveRepository.reportPublishFailure(param.channelAndLiveRoomId, param.type)
            }
        }
        // Reached only after a caught exception, because success returns RoomSuccess inside the
        // try.
        return PublishSuccess
    }

}
