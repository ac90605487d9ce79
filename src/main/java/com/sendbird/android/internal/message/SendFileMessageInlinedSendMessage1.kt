/*
 * Applies a sent file message to a channel passed in as the argument, which is cast to
 * GroupChannel and throws ClassCastException for other types. If the message has thread info and
 * the channel finds a holder for its parent key, that holder is updated first; the message is then
 * added and the add result is returned.
 */
package com.sendbird.android.internal.message

import app.util.MessageHelper
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage

internal class SendFileMessageInlinedSendMessage1(
    message: FileMessage,
    private val channelManager: ChannelManager,
    private val channel: BaseChannel,
) : (Any?) -> Any? {
    private val message: BaseMessage = message

    override fun invoke(p1: Any?): Any? {
        val channelRef = p1 as GroupChannel
        val threadInfo = message.threadInfo
        val parentMessageId = threadInfo?.key
        val holder = channelRef.findHolder(parentMessageId)
        if (threadInfo != null && holder != null) {
            holder.update(threadInfo)
        }
        // Saving and the cache update use the captured channel, not the argument; the cache is
        // updated even when addMessage returns false.
        return channelRef.addMessage(message).also {
            if (it) {
                channelManager.saveChannel(channel)
            }
            channelManager.channelCacheManager.updateChannel(channel, MessageHelper.wrap(message))
        }
    }
}
