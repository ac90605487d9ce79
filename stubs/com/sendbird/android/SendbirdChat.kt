// Stand-in for Sendbird Chat (com.sendbird.sdk, not served): one client per process; users, open channels and messages live in backend.Store.
package com.sendbird.android

import backend.Store
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.ConnectHandler
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.handler.OpenChannelHandler
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.UserUpdateParams
import com.sendbird.android.user.User
import java.util.concurrent.ConcurrentHashMap

/**
 * Store layout (other clients and the backend stand-in write the same documents):
 * - "sendbird/users/<userId>": nickname, profileUrl, blockedUserIds, and accessToken (when set,
 *   connect must pass it).
 * - "sendbird/channels/<url>": an open channel; name, frozen (Boolean), operatorIds (List of user ids).
 * - "sendbird/channels/<url>/participants/<userId>": the users who entered it.
 * - "sendbird/channels/<url>/messages/<messageId>": message, data, createdAt (epoch ms), senderId.
 * - "sendbird/channels/<url>/meta/data" (String values) and ".../meta/counters" (whole numbers).
 * - "sendbird/channels/<url>/muted/<userId>": description, startAt, endAt (epoch ms, -1 for no end);
 *   "sendbird/channels/<url>/banned/<userId>": description.
 */
object SendbirdChat {
    internal val channelHandlers = ConcurrentHashMap<String, OpenChannelHandler>()
    private val connectionHandlers = ConcurrentHashMap<String, ConnectionHandler>()

    @Volatile
    var currentUser: User? = null
        private set

    @Volatile
    var appId: String? = null
        private set

    fun init(params: InitParams, handler: InitResultHandler) {
        if (params.appId.isBlank()) {
            handler.onInitFailed(SendbirdException("Invalid application id.", 800100))
            return
        }
        appId = params.appId
        handler.onInitSucceed()
    }

    internal val store: Store get() = Store.INSTANCE

    fun addChannelHandler(identifier: String, handler: OpenChannelHandler) {
        channelHandlers[identifier] = handler
    }

    fun removeChannelHandler(identifier: String) = channelHandlers.remove(identifier)

    fun addConnectionHandler(identifier: String, handler: ConnectionHandler) {
        connectionHandlers[identifier] = handler
    }

    fun connect(userId: String, authToken: String?, handler: ConnectHandler?) {
        if (userId.isBlank()) {
            handler?.onConnected(null, SendbirdException("Invalid userId.", 400100))
            return
        }
        val path = "sendbird/users/$userId"
        val doc = store.get(path)
        val expected = doc?.get("accessToken") as? String
        if (expected != null && expected != authToken) {
            handler?.onConnected(null, SendbirdException("Invalid access token.", 400302))
            return
        }
        if (doc == null) store.put(path, mapOf("nickname" to "", "profileUrl" to ""))
        val user = userOf(userId)
        currentUser = user
        handler?.onConnected(user, null)
        connectionHandlers.values.forEach { it.onConnected(userId) }
    }

    fun disconnect(handler: (() -> Unit)?) {
        val user = currentUser
        currentUser = null
        if (user != null) connectionHandlers.values.forEach { it.onDisconnected(user.userId) }
        handler?.invoke()
    }

    fun updateCurrentUserInfo(params: UserUpdateParams, handler: CompletionHandler?) {
        val user = currentUser
        if (user == null) {
            handler?.onResult(SendbirdException("Connection must be made before you update user info.", 800101))
            return
        }
        val path = "sendbird/users/${user.userId}"
        val fields = store.get(path).orEmpty().toMutableMap()
        params.nickname?.let { fields["nickname"] = it }
        params.profileImageUrl?.let { fields["profileUrl"] = it }
        store.put(path, fields)
        currentUser = userOf(user.userId)
        handler?.onResult(null)
    }

    internal fun userOf(userId: String): User {
        val doc = store.get("sendbird/users/$userId").orEmpty()
        return User(userId, doc["nickname"] as? String ?: "", doc["profileUrl"] as? String ?: "")
    }

    internal fun requireUser(): User =
        currentUser ?: throw SendbirdException("Connection must be made.", 800101)
}
