// Stand-in for Sendbird Chat (not served): the callback and event handler types SendbirdService uses.
package com.sendbird.android.handler

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User

fun interface CompletionHandler { fun onResult(e: SendbirdException?) }
/**
 * Has no onMigrationStarted callback, unlike Sendbird Chat's InitResultHandler, which also reports
 * when local cache migration begins.
 */
interface InitResultHandler {
    fun onInitSucceed()
    fun onInitFailed(e: SendbirdException)
}
fun interface ConnectHandler { fun onConnected(user: User?, e: SendbirdException?) }
fun interface OpenChannelCallbackHandler { fun onResult(channel: OpenChannel?, e: SendbirdException?) }
fun interface MetaDataHandler { fun onResult(metaDataMap: Map<String, String>?, e: SendbirdException?) }
fun interface MetaCounterHandler { fun onResult(metaCounterMap: Map<String, Int>?, e: SendbirdException?) }
fun interface BaseMessagesHandler { fun onResult(messages: List<BaseMessage>?, e: SendbirdException?) }
fun interface UserMessageHandler { fun onResult(message: UserMessage?, e: SendbirdException?) }
fun interface MyMutedInfoHandler {
    fun onResult(isMuted: Boolean, description: String?, startAt: Long, endAt: Long, remainingDuration: Long, e: SendbirdException?)
}

interface ConnectionHandler {
    fun onConnected(userId: String)
    fun onDisconnected(userId: String)
    fun onReconnectStarted()
    fun onReconnectSucceeded()
    fun onReconnectFailed()
}

/** Events of the open channels the current user has entered. */
abstract class OpenChannelHandler {
    abstract fun onMessageReceived(channel: BaseChannel, message: BaseMessage)
    open fun onMessageDeleted(channel: BaseChannel, msgId: Long) {}
    open fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {}
    open fun onMetaCountersUpdated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {}
    open fun onChannelParticipantCountChanged(openChannels: List<OpenChannel>) {}
    open fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {}
    open fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {}
    open fun onChannelFrozen(channel: BaseChannel) {}
    open fun onChannelUnfrozen(channel: BaseChannel) {}
}
