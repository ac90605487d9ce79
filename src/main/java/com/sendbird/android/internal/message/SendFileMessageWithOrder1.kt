/*
 * Completion callback for an ordered file send: it logs the result, hands it to the queued item,
 * then frees the channel's queue.
 */
package com.sendbird.android.internal.message

import app.log.AppLogger
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.utils.Either

internal class SendFileMessageWithOrder1(
    private val item: SendQueueItem,
    private val sender: FileMessageCommandQueue,
    private val channel: BaseChannel,
) : (Either<SendbirdException, Any>, Boolean) -> Unit {
    override fun invoke(either: Either<SendbirdException, Any>, fromApi: Boolean) {
        AppLogger.logDev("sendFileMessageWithOrder: onSent $either, fromApi=$fromApi")
        item.onSent(either, fromApi)
        // The channel is marked not sending before processQueue runs for it.
        sender.sendingStatus[channel] = false
        sender.processQueue(channel)
    }
}
