/*
 * Adapts a two-argument send callback to ChatActionListener.onSent, passing the result and the
 * flag on unchanged.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.utils.Either

internal class FileMessageSendDataCreateSendQueueItem1(
    private val receiver: ChatActionListener,
) : (Either<SendbirdException, Any>, Boolean) -> Unit {
    override fun invoke(p1: Either<SendbirdException, Any>, p2: Boolean) {
        receiver.onSent(p1, p2)
    }
}
