/*
 * Closes the live room identified by the channel and live room id pair in the arguments.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.repositories.LiveRepository

/*
* CLOSE
* */
suspend fun closeLiveRoom(liveRepository: LiveRepository, args: PublishBroadcastArgs) {
    liveRepository.closeLiveRoom(args.channelAndLiveRoomId)
}
