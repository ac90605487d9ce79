/*
 * Casts its argument to ChannelChangeListener and tells it the captured channel changed.
 */
package com.sendbird.android.internal.message

import app.handler.ChannelChangeListener
import com.sendbird.android.channel.BaseChannel

internal class SendFileMessageInlinedSendMessage2(
    private val channel: BaseChannel,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val it = p1 as ChannelChangeListener
        it.onChannelChanged(channel)
    }
}
