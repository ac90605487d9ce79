/*
 * Passes DelayParam's delay to restartStreaming and wraps its return value in a SuccessResult.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.feature.live.LiveBroadcastHandler
import javax.inject.Inject

class ReconnectBroadcastUseCase @Inject constructor(
    private val broadcastHandler: LiveBroadcastHandler
) {

    suspend fun reconnect(param: DelayParam): SuccessResult {
        return broadcastHandler.restartStreaming(param.delay).let {
            SuccessResult(it)
        }
    }

}
