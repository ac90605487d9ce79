// Stand-in for Sendbird Chat (not served): open channels over backend.Store (layout in SendbirdChat); events of entered channels reach every OpenChannelHandler.
package com.sendbird.android.channel

import com.sendbird.android.params.MessageListParams
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.MetaCounterHandler
import com.sendbird.android.handler.MetaDataHandler
import com.sendbird.android.handler.MyMutedInfoHandler
import com.sendbird.android.handler.OpenChannelCallbackHandler
import com.sendbird.android.handler.UserMessageHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.Sender
import java.util.function.Consumer

abstract class BaseChannel internal constructor(val url: String) {
    internal val path get() = "sendbird/channels/$url"
    internal val store get() = SendbirdChat.store

    /**
     * Each read of name, isFrozen and participantCount goes to the store; in Sendbird these are
     * values held by the channel object and brought up to date by refresh() or events.
     */
    val name: String get() = store.get(path)?.get("name") as? String ?: ""

    val isFrozen: Boolean get() = store.get(path)?.get("frozen") == true
}

class OpenChannel private constructor(url: String) : BaseChannel(url) {
    val participantCount: Int get() = store.documentsOf("$path/participants").size

    private val operatorIds: List<*> get() = store.get(path)?.get("operatorIds") as? List<*> ?: emptyList<Any>()

    fun enter(handler: CompletionHandler?) = call(handler) {
        val user = SendbirdChat.requireUser()
        if (store.get("$path/banned/${user.userId}") != null) throw SendbirdException("User is banned.", 900100)
        store.put("$path/participants/${user.userId}", mapOf("enteredAt" to System.currentTimeMillis()))
        Events.watch(this)
    }

    fun exit(handler: CompletionHandler?) = call(handler) {
        val user = SendbirdChat.requireUser()
        Events.unwatch(this)
        store.delete("$path/participants/${user.userId}")
    }

    fun getMetaData(keys: Collection<String>, handler: MetaDataHandler?) {
        val data = store.get("$path/meta/data").orEmpty()
        handler?.onResult(data.filterKeys { keys.isEmpty() || it in keys }.mapValues { it.value.toString() }, null)
    }

    fun getMetaCounters(keys: Collection<String>, handler: MetaCounterHandler?) {
        handler?.onResult(counters().filterKeys { keys.isEmpty() || it in keys }, null)
    }

    /** Adds each value to its counter (a missing counter starts at 0) and answers the new values. */
    fun increaseMetaCounters(metaCounterMap: Map<String, Int>, handler: MetaCounterHandler?) {
        val result: Map<String, Int>
        synchronized(LOCK) {
            val all = counters().toMutableMap()
            metaCounterMap.forEach { (k, v) -> all[k] = (all[k] ?: 0) + v }
            store.put("$path/meta/counters", LinkedHashMap<String, Any>(all))
            result = all.filterKeys { it in metaCounterMap }
        }
        handler?.onResult(result, null)
    }

    private fun counters(): Map<String, Int> =
        store.get("$path/meta/counters").orEmpty().mapValues { (it.value as Number).toInt() }

    /** Operators only; seconds of -1 mutes without end. */
    fun muteUser(userId: String, description: String?, seconds: Int, handler: CompletionHandler?) = call(handler) {
        requireOperator()
        val now = System.currentTimeMillis()
        val end = if (seconds < 0) -1L else now + seconds * 1000L
        store.put("$path/muted/$userId", mapOf("description" to description, "startAt" to now, "endAt" to end))
    }

    fun getMyMutedInfo(handler: MyMutedInfoHandler?) {
        val user = try {
            SendbirdChat.requireUser()
        } catch (e: SendbirdException) {
            handler?.onResult(false, null, 0, 0, 0, e)
            return
        }
        val mute = store.get("$path/muted/${user.userId}")
        val now = System.currentTimeMillis()
        val end = (mute?.get("endAt") as? Number)?.toLong() ?: 0L
        if (mute == null || (end != -1L && end <= now)) {
            handler?.onResult(false, null, 0, 0, 0, null)
        } else {
            val start = (mute["startAt"] as? Number)?.toLong() ?: 0L
            handler?.onResult(true, mute["description"] as? String, start, end, if (end == -1L) -1 else end - now, null)
        }
    }

    /** Up to previousResultSize messages before ts and nextResultSize after it, oldest first unless reverse. */
    fun getMessagesByTimestamp(ts: Long, params: MessageListParams, handler: BaseMessagesHandler?) {
        // Only previousResultSize, nextResultSize, inclusive and reverse are read here; Sendbird
        // also applies the params' message type and other filters.
        val all = store.documentsOf("$path/messages").mapNotNull { messageAt(it) }.sortedBy { it.createdAt }
        val before = all.filter { it.createdAt < ts || (params.inclusive && it.createdAt == ts) }.takeLast(params.previousResultSize)
        val after = all.filter { it.createdAt > ts }.take(params.nextResultSize)
        val list = before + after
        handler?.onResult(if (params.reverse) list.reversed() else list, null)
    }

    /** Fails while the channel is frozen (operators excepted), the user is muted or not in the channel. */
    fun sendUserMessage(params: UserMessageCreateParams, handler: UserMessageHandler?): UserMessage? {
        // Here the message is stored and the handler called before this returns; Sendbird returns
        // a pending message at once and calls the handler once the server answers.
        val message = try {
            val user = SendbirdChat.requireUser()
            if (store.get("$path/participants/${user.userId}") == null) throw SendbirdException("Not a participant of the channel.", 900020)
            if (isFrozen && user.userId !in operatorIds) throw SendbirdException("Channel is frozen.", 900050)
            var muted = false
            getMyMutedInfo { isMuted, _, _, _, _, _ -> muted = isMuted }
            if (muted) throw SendbirdException("User is muted.", 900041)
            val id: Long
            synchronized(LOCK) {
                id = ((store.get(ID_PATH)?.get("last") as? Number)?.toLong() ?: 0L) + 1
                store.put(ID_PATH, mapOf("last" to id))
            }
            val now = System.currentTimeMillis()
            store.put(
                "$path/messages/$id",
                mapOf("message" to params.message, "data" to (params.data ?: ""), "createdAt" to now, "senderId" to user.userId)
            )
            messageAt("$path/messages/$id")!!
        } catch (e: SendbirdException) {
            handler?.onResult(null, e)
            return null
        }
        handler?.onResult(message, null)
        return message
    }

    /** The sender or an operator may delete a message. */
    fun deleteMessage(messageId: Long, handler: CompletionHandler?) = call(handler) {
        val user = SendbirdChat.requireUser()
        val doc = store.get("$path/messages/$messageId") ?: throw SendbirdException("Message not found.", 400201)
        if (doc["senderId"] != user.userId) requireOperator()
        store.delete("$path/messages/$messageId")
    }

    private fun requireOperator() {
        if (SendbirdChat.requireUser().userId !in operatorIds) throw SendbirdException("Not authorized. User is not an operator.", 400108)
    }

    /**
     * Handlers run synchronously on the caller's thread in this stub; Sendbird calls them
     * asynchronously, on the main thread by default.
     */
    private fun call(handler: CompletionHandler?, block: () -> Unit) {
        try {
            block()
        } catch (e: SendbirdException) {
            handler?.onResult(e)
            return
        }
        handler?.onResult(null)
    }

    internal fun messageAt(docPath: String): UserMessage? {
        val doc = store.get(docPath) ?: return null
        val sender = (doc["senderId"] as? String)?.let { id ->
            val user = SendbirdChat.userOf(id)
            val blocked = SendbirdChat.currentUser?.let { me -> store.get("sendbird/users/${me.userId}")?.get("blockedUserIds") as? List<*> }
            Sender(user.userId, user.nickname, user.profileUrl, blocked.orEmpty().contains(id))
        }
        return UserMessage(
            url, docPath.substringAfterLast('/').toLong(), doc["message"] as? String ?: "",
            doc["data"] as? String ?: "", (doc["createdAt"] as? Number)?.toLong() ?: 0L, sender
        )
    }

    internal fun restricted(userId: String, kind: String): RestrictedUser {
        val user = SendbirdChat.userOf(userId)
        return RestrictedUser(user.userId, user.nickname, user.profileUrl, store.get("$path/$kind/$userId")?.get("description") as? String)
    }

    companion object {
        private const val ID_PATH = "sendbird/ids/message"

        /** Guards read-modify-write of counters and message ids (not the Store monitor, which listeners may wait on). */
        private val LOCK = Any()

        fun getChannel(channelUrl: String, handler: OpenChannelCallbackHandler?) {
            if (SendbirdChat.currentUser == null) {
                handler?.onResult(null, SendbirdException("Connection must be made.", 800101))
            } else if (SendbirdChat.store.get("sendbird/channels/$channelUrl") == null) {
                handler?.onResult(null, SendbirdException("Channel not found.", 400201))
            } else {
                handler?.onResult(OpenChannel(channelUrl), null)
            }
        }
    }

    /** Turns backend.Store changes of an entered channel into OpenChannelHandler events. */
    private object Events {
        private val watchers = HashMap<String, List<Pair<String, Consumer<String>>>>()

        @Synchronized
        fun watch(channel: OpenChannel) {
            if (watchers.containsKey(channel.url)) return
            val store = channel.store
            val known = store.documentsOf("${channel.path}/messages").toMutableSet()
            var frozen = channel.isFrozen
            val handlers = { SendbirdChat.channelHandlers.values }
            val me = { SendbirdChat.currentUser?.userId }
            val list = listOf(
                "sendbird/channels" to Consumer<String> { p ->
                    if (p != channel.path) return@Consumer
                    val now = channel.isFrozen
                    if (now != frozen) {
                        frozen = now
                        handlers().forEach { if (now) it.onChannelFrozen(channel) else it.onChannelUnfrozen(channel) }
                    }
                },
                "${channel.path}/messages" to Consumer { p ->
                    val message = channel.messageAt(p)
                    if (message == null) {
                        if (known.remove(p)) handlers().forEach { it.onMessageDeleted(channel, p.substringAfterLast('/').toLong()) }
                    } else if (known.add(p) && message.sender?.userId != me()) {
                        handlers().forEach { it.onMessageReceived(channel, message) }
                    }
                },
                "${channel.path}/meta" to Consumer { p ->
                    if (p.endsWith("/data")) {
                        // Every change is reported as onMetaDataUpdated, or onMetaCountersUpdated
                        // below, with the whole map; Sendbird reports created, updated and deleted
                        // keys through separate callbacks carrying just those keys.
                        val data = store.get(p).orEmpty().mapValues { it.value.toString() }
                        handlers().forEach { it.onMetaDataUpdated(channel, data) }
                    } else {
                        val counters = channel.counters()
                        handlers().forEach { it.onMetaCountersUpdated(channel, counters) }
                    }
                },
                "${channel.path}/participants" to Consumer { _ ->
                    handlers().forEach { it.onChannelParticipantCountChanged(listOf(channel)) }
                },
                "${channel.path}/muted" to Consumer { p ->
                    val userId = p.substringAfterLast('/')
                    // Deleting a mute or ban document raises no event in this stub; Sendbird
                    // reports these through onUserUnmuted and onUserUnbanned.
                    if (store.get(p) != null) handlers().forEach { it.onUserMuted(channel, channel.restricted(userId, "muted")) }
                },
                "${channel.path}/banned" to Consumer { p ->
                    val userId = p.substringAfterLast('/')
                    if (store.get(p) == null) return@Consumer
                    if (userId == me()) {
                        unwatch(channel)
                        store.delete("${channel.path}/participants/$userId")
                    }
                    handlers().forEach { it.onUserBanned(channel, channel.restricted(userId, "banned")) }
                },
            )
            list.forEach { (collection, listener) -> store.listen(collection, listener) }
            watchers[channel.url] = list
        }

        @Synchronized
        fun unwatch(channel: OpenChannel) {
            watchers.remove(channel.url)?.forEach { (collection, listener) -> channel.store.unlisten(collection, listener) }
        }
    }
}
