/*
 * Starts or resumes a live broadcast for a channel and live room pair. It obtains the room, starts
 * the encoder stream to the room's URL, then tells the repository the channel is broadcasting. If
 * anything in that sequence throws, the encoder is stopped and closing the room is launched
 * without waiting for it.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.core.async.fireAndForget
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.feature.live.LiveBroadcastHandler
import javax.inject.Inject
import app.chat.model.BroadcastRoom
import com.mimeza.fromm.domain.live.repositories.LiveRepository
import crypto.AesCrypto

class PublishBroadcastUseCase @Inject constructor(
    private val liveRepository: LiveRepository,
    private val broadcastHandler: LiveBroadcastHandler,
    private val stringHelper: AesCrypto
) {

    suspend fun publishBroadcast(param: PublishTypeParam): LiveEventBase {
        // The pair's first element is used as the channel id for notifyBroadcasting.
        val channelId = param.channelAndLiveRoomId.first

        try {
            // RESUME fetches the existing room. START makes a new event with the encoder's
            // current aspect ratio.
            val room = when (param.type) {
                PublishType.RESUME -> {
                    liveRepository.getLiveRoom(param.channelAndLiveRoomId, true) as BroadcastRoom
                }
                PublishType.START -> {
                    liveRepository.createLiveEvent(param.channelAndLiveRoomId,
                        broadcastHandler.rootEncoder.previewSize)
                }
            }

            // The host's user id serves as the stream key handed to the encoder.
            val streamKey = room.host.userId

            AesCrypto.encrypt(streamKey, streamKey, streamKey).also {
                broadcastHandler.rootEncoder.startStream(room.streamUrl, streamKey, it)
            }

            // Reached only if startStream returns normally; the publish type is forwarded
            // unchanged.
            liveRepository.notifyBroadcasting(channelId, room.roomInfo.roomId, param.type)

            return RoomSuccess(
                liveRoom = room
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            // Stopped synchronously, before the background room close is launched.
            broadcastHandler.rootEncoder.stopStream()
            // Report the failure in the background so the caller is not held up
            fireAndForget {
                liveRepository.closeLiveRoom(param.channelAndLiveRoomId)
            }
        }
        return PublishSuccess
    }

}
