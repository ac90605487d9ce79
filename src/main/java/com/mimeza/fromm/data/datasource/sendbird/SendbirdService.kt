package com.mimeza.fromm.data.datasource.sendbird

import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.handler.OpenChannelHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserUpdateParams
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * [SendbirdService] 는 SendBird SDK와 통신이 필요한 데이터를 수신하고, SendBird SDK 호출 후 결과를 방출합니다.
 * */
class SendbirdService {
    // 연결된 사용자
    private var user: User? = null

    // 현재 입장한 채널
    private var enteredChannel: OpenChannel? = null

    // Sendbird Channel 메타 데이터
    private val _metadata = MutableSharedFlow<Map<String, String>>()
    /**
     * These flows keep no replay, so a collector sees only events emitted after it subscribes,
     * never the current value. Use the getCurrent* methods for a snapshot.
     */
    private val metadata: SharedFlow<Map<String, String>> = _metadata

    // Sendbird Channel 참여자 수
    private val _participantsCount = MutableSharedFlow<Int>()
    private val participantsCount: SharedFlow<Int> = _participantsCount

    // Sendbird Channel 메타 카운터
    private val _metaCounter = MutableSharedFlow<Map<String, Int>>()
    private val metaCounter: SharedFlow<Map<String, Int>> = _metaCounter

    // 메시지 수신
    private val _receivedMessage = MutableSharedFlow<UserMessageModel>()
    private val receivedMessage: SharedFlow<UserMessageModel> = _receivedMessage

    // 메시지 삭제
    private val _deletedMessage = MutableSharedFlow<Long>()
    private val deletedMessage: SharedFlow<Long> = _deletedMessage

    // 밴 여부
    private val _banned = MutableSharedFlow<Boolean>()
    private val banned: SharedFlow<Boolean> = _banned

    // 채널의 Freeze 속성 여부
    private val _isFrozen = MutableSharedFlow<Boolean>()
    private val isFrozen: SharedFlow<Boolean> = _isFrozen

    // 채팅 금지 여부
    private val _muted = MutableSharedFlow<Boolean>()
    private val muted: SharedFlow<Boolean> = _muted

    /**
     * Starts true and stays true until connect is called or the SDK reports a connection.
     */
    private var isConnectionClosed = true

    fun isConnectionClosed() = isConnectionClosed

    /**
     * The handlers are registered once per instance under the fixed ids from the companion object
     * and are never removed here.
     */
    init {
        // 채널 이벤트와 연결 상태 핸들러를 등록합니다.
        SendbirdChat.addChannelHandler(HANDLER_ID, Handler())
        SendbirdChat.addConnectionHandler(CONNECTION_HANDLER_ID, SendbirdConnectionHandler())
    }

    fun mapToMessageModel(message: BaseMessage): UserMessageModel {
        return UserMessageModel(
            channelUrl = message.channelUrl,
            createdAt = message.createdAt,
            data = message.data,
            errorCode = if (message.sendingStatus == SendingStatus.FAILED) {
                // The SDK error code is kept only for FAILED messages. Any other status, for
                // example a message still pending, reports 0.
                message.errorCode
            } else {
                0
            },
            isSilent = message.isSilent,
            message = message.message,
            messageId = message.messageId,
            sender = message.sender?.let { sender ->
                SenderModel(
                    isBlockedByMe = sender.isBlockedByMe,
                    nickname = sender.nickname,
                    userId = sender.userId
                )
            },
        )
    }

    /**
     * [connect] 는 SendBird Chat 서버에 접근합니다.
     * 접근 시, [nickname]을 업데이트합니다.
     *
     * @param [userId] 로그인한 '각 유저'의 ID
     * @param [authToken] 로그인한 '각 유저'의 인증 키
     * @param [nickname] '각 유저'의 멘토명 또는 멤버 닉네임
     */
    suspend fun connect(userId: String, authToken: String, nickname: String) {
        // Cleared before the handshake starts, so the flag reads false while connect is still in
        // flight.
        isConnectionClosed = false
        user = suspendCoroutine { continuation ->
            SendbirdChat.connect(userId, authToken) { user, e ->
                if (e != null) {
                    continuation.resumeWithException(e)
                    return@connect
                }
                continuation.resume(user!!)
            }
        }

        // Runs only after connect succeeded; a connect error is thrown above and the nickname
        // update is skipped.
        suspendCoroutine { continuation ->
            SendbirdChat.updateCurrentUserInfo(UserUpdateParams().apply { this.nickname = nickname }) { e ->
                if (e != null) {
                    continuation.resumeWithException(e)
                    return@updateCurrentUserInfo
                }
                continuation.resume(Unit)
            }
        }
    }

    /**
     * [enterChannel] 는 선택된 SendBird 오픈 채널을 가져와 입장합니다.
     *
     * @param [channelUrl] 선택된 SendBird 오픈 채널의 식별값
     */
    suspend fun enterChannel(channelUrl: String) {
        // enteredChannel is assigned before enter() completes, so handler events for the new
        // channel pass the url filter as soon as getChannel returns. If getChannel throws, the
        // previous channel stays assigned.
        enteredChannel = suspendCoroutine { continuation ->
            OpenChannel.getChannel(channelUrl) { channel, e ->
                if (e != null) {
                    continuation.resumeWithException(e)
                    return@getChannel
                }
                continuation.resume(channel!!)
            }
        }
        enteredChannel?.let {
            suspendCoroutine { continuation ->
                it.enter { e ->
                    if (e != null) {
                        continuation.resumeWithException(e)
                        return@enter
                    }
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * [exitChannel] 는 현재 입장한 SendBird 오픈 채널에서 퇴장합니다.
     * 현재 입장한 SendBird 오픈 채널이 있는 경우, 퇴장하고 현재 입장한 SendBird 오픈 채널은 null 입니다.
     * 현재 입장한 SendBird 오픈 채널이 없는 경우, null 입니다.
     *
     */
    suspend fun exitChannel() {
        enteredChannel?.let {
            suspendCoroutine { continuation ->
                it.exit { e ->
                    if (e != null) {
                        continuation.resumeWithException(e)
                        return@exit
                    }
                    continuation.resume(Unit)
                }
            }
        }
        // Reached only when exit succeeded or no channel was entered. If exit throws,
        // enteredChannel keeps pointing at the channel and its events are still forwarded.
        enteredChannel = null
    }

    /**
     * [getCurrentFrozen] 는 1초 대기 후 현재 선택된 SendBird 오픈 채널의 Frozen 설정 정보를 가져옵니다.
     *
     * @return [Boolean] 선택된 SendBird 오픈 채널의 Frozen 설정의 참/거짓을 반환합니다. 입장한 채널이 없으면 거짓입니다.
     */
    suspend fun getCurrentFrozen(): Boolean {
        // The 1000 ms wait happens even when no channel is entered. The value read afterwards is
        // the isFrozen flag held on the channel object; no request is made here.
        kotlinx.coroutines.delay(1000)
        var frozen = false
        enteredChannel?.let {
            frozen = it.isFrozen
        }
        return frozen
    }

    /**
     * [getCurrentParticipantsCount] 는 현재 선택(입장)한 SendBird 오픈 채널의 참여자 수를 반환합니다.
     * 입장한 채널이 없으면 0을 반환합니다.
     *
     * @return [Int] 현재 선택된 SendBird 오픈 채널의 참여자 수
     */
    fun getCurrentParticipantsCount(): Int = enteredChannel?.participantCount ?: 0

    /**
     * [getMetadata] 는 현재 선택(입장)한 SendBird 오픈 채널의 Metadata의 현재 상태를 가져옵니다.
     *
     * @return [SharedFlow] 메타 데이터
     */
    fun getMetadata(): SharedFlow<Map<String, String>> = metadata

    /**
     * [getMetaCounter] 는 현재 선택(입장)한 SendBird 오픈 채널의 MetaCounter의 현재 상태를 가져옵니다.
     *
     * @return [SharedFlow] Metacounter 정보들을 반환합니다.
     */
    fun getMetaCounter(): SharedFlow<Map<String, Int>> = metaCounter

    /**
     * [getParticipantsCount] 는 현재 선택(입장)한 오픈 채널의 참여자수의 현재 상태를 가져옵니다.
     *
     * @return [SharedFlow] 참여자의 수
     */
    fun getParticipantsCount(): SharedFlow<Int> = participantsCount

    /**
     * [getReceivedMessage] 는 현재 선택(입장)한 오픈 채널에 '수신된' 채팅 메세지의 현재 상태를 가져옵니다.
     *
     * @return [SharedFlow] 수신한 메시지
     */
    fun getReceivedMessage(): SharedFlow<UserMessageModel> = receivedMessage

    /**
     * [getDeletedMessage] 는 현재 선택(입장)한 오픈 채널에 '삭제된' 메시지 ID의 현재 상태를 가져옵니다.
     *
     * @return [SharedFlow] 삭제한 메시지의 ID
     */
    fun getDeletedMessage(): SharedFlow<Long> = deletedMessage

    /**
     * [getBanned] 는 현재 사용자의 밴 여부의 현재 상태를 가져옵니다.
     *
     * @return [SharedFlow] 밴 여부
     */
    fun getBanned(): SharedFlow<Boolean> = banned

    /**
     * Emits true on freeze and false on unfreeze events for the entered channel. getCurrentFrozen
     * gives the state at the time of the call.
     */
    fun isFrozen(): SharedFlow<Boolean> = isFrozen

    /**
     * [getMuted] 는 현재 사용자가 채팅 금지 상태인지를 방출합니다.
     *
     * @return [SharedFlow] 채팅 금지 여부
     */
    fun getMuted(): SharedFlow<Boolean> = muted

    /**
     * [getCurrentChannelMetaData] 는 현재 선택(입장)한 채널의 메타데이터를 불러옵니다.
     * 메타데이터는 키와 값으로 나뉘어진 정보입니다.
     * 입장한 채널이 없거나 결과가 없으면 빈 맵을 반환합니다.
     *
     * @param [keys] 메타데이터의 키들 (키를 이용해 값을 검색할 수 있습니다.)
     *
     */
    suspend fun getCurrentChannelMetaData(keys: List<String>): Map<String, String> {
        val channel = enteredChannel ?: return emptyMap()
        return suspendCoroutine<Map<String, String>?> { continuation ->
            channel.getMetaData(keys) { newKeys, e ->
                if (e != null) {
                    continuation.resumeWithException(e)
                    return@getMetaData
                }
                continuation.resume(newKeys)
            }
        } ?: emptyMap()
    }

    /**
     * [getCurrentChannelMetaCounter] 는 현재 선택(입장)한 채널의 메타카운터를 불러옵니다.
     * 메타카운터는 키와 값으로 나뉘어진 정보입니다.
     * 입장한 채널이 없거나 결과가 없으면 빈 맵을 반환합니다.
     *
     * @param [keys] 메타카운터의 키들 (키를 이용해 값을 검색할 수 있습니다.)
     *
     */
    suspend fun getCurrentChannelMetaCounter(keys: List<String>): Map<String, Int> {
        val channel = enteredChannel ?: return emptyMap()
        return suspendCoroutine<Map<String, Int>?> { continuation ->
            channel.getMetaCounters(keys) { newKeys, e ->
                if (e != null) {
                    continuation.resumeWithException(e)
                    return@getMetaCounters
                }
                continuation.resume(newKeys)
            }
        } ?: emptyMap()
    }

    /**
     * [muteUser] 는 현재 선택(입장)한 채널의 특정사용자를 채팅 정지 합니다.
     *
     * @param [userId] 채팅 정지할 사용자의 ID
     * @param [duration] 채팅 정지할 시간 (초단위) ('n'초 동안 채팅을 못하게 됩니다.)
     *
     */
    suspend fun muteUser(userId: String, duration: Int) {
        // With no entered channel this returns normally without muting, and no error is raised.
        // deleteMessage and increaseMetaCounter follow the same rule.
        enteredChannel?.let {
            suspendCoroutine { continuation ->
                it.muteUser(userId, null, duration) { e ->
                    if (e != null) {
                        continuation.resumeWithException(e)
                        return@muteUser
                    }
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * [getPreviousMessages] 는 현재 선택(입장)한 오픈 채널의 이전 채팅 메시지 목록을 가져옵니다.
     *
     * @param [timeStamp] 현재 메시지의 타임 스탬프 값
     * @param [previousResultSize] 가져올 이전 메시지 수
     * @param [inclusive] 현재 메시지의 포함 여부 ('true'일 경우, 현재 메시지도 포함)
     *
     * @return [List] 이전 메시지들의 Sender 정보가 포함된 메시지 모델 객체 전체 리스트를 반환함
     */
    suspend fun getPreviousMessages(
        timeStamp: Long,
        previousResultSize: Int,
        inclusive: Boolean,
    ): List<UserMessageModel> = suspendCancellableCoroutine { continuation ->
        if (enteredChannel == null) {
            continuation.resumeWithException(IllegalStateException("No entered channel"))
            return@suspendCancellableCoroutine
        }
        enteredChannel?.let { channel ->
            val params = MessageListParams().copy(
                previousResultSize = previousResultSize,
                inclusive = inclusive,
            )
            channel.getMessagesByTimestamp(timeStamp, params) { list, e ->
                if (!continuation.isActive) return@getMessagesByTimestamp
                if (e != null || list == null) {
                    // A null list without an error is turned into an exception, not an empty list,
                    // so callers see a failure when the SDK returns nothing.
                    continuation.resumeWithException(e ?: Exception("No previous messages"))
                    return@getMessagesByTimestamp
                }
                // Mapping data
                val markedMessage = list.map { message ->
                    mapToMessageModel(message)
                }
                continuation.resume(markedMessage)
            }
        }
    }

    /**
     * [sendMessage] 는 현재 선택(입장)한 오픈 채널에 채팅 메시지를 전송합니다.
     *
     * @param [content] 전송할 메시지의 내용
     *
     * 전송한 메시지의 내용은 local shared flow에 갱신되지 않습니다.
     *
     */
    suspend fun sendMessage(content: String): UserMessageModel =
        suspendCancellableCoroutine { continuation ->
            if (enteredChannel == null) {
                continuation.resumeWithException(IllegalStateException("No entered channel"))
                return@suspendCancellableCoroutine
            }
            enteredChannel?.sendUserMessage(UserMessageCreateParams(content)) { message, e ->
                if (!continuation.isActive) return@sendUserMessage
                // A null message without an error is treated as a failure, so the return value is
                // never null.
                if (e != null || message == null) {
                    continuation.resumeWithException(e ?: Exception("message is null"))
                    return@sendUserMessage
                }
                // The model is built from the message the SDK returns. It is not emitted to
                // receivedMessage, so callers must add it to their own list.
                val markedMessage = mapToMessageModel(message)
                continuation.resume(markedMessage)
            }
        }

    /**
     * [deleteMessage] 는 현재 선택(입장)한 오픈 채널의 특정 채팅 메시지를 삭제합니다.
     *
     * @param [id] 삭제할 대상 메시지의 ID
     *
     */
    suspend fun deleteMessage(id: Long) {
        enteredChannel?.let {
            suspendCoroutine { continuation ->
                it.deleteMessage(id) { e ->
                    if (e != null) {
                        continuation.resumeWithException(e)
                        return@deleteMessage
                    }
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * [getMyMutedInfo] 는 현재 사용자의 채팅금지 정보를 불러옵니다.
     *
     * @return [MuteInfoModel] 사용자의 채팅금지 여부와 남은 시간 형태로 반환합니다.
     */
    suspend fun getMyMutedInfo(): MuteInfoModel {
        return suspendCancellableCoroutine { continuation ->
            if (enteredChannel == null) {
                continuation.resumeWithException(IllegalStateException("No entered channel"))
                return@suspendCancellableCoroutine
            }
            enteredChannel?.getMyMutedInfo { isMuted, description, startAt, endAt, remainingTime, e ->
                if (!continuation.isActive) return@getMyMutedInfo
                e?.let { continuation.resumeWithException(it) }
                // The first resumeWithException makes the continuation inactive, so this second
                // check stops the error path from going on to resume again with a MuteInfoModel.
                if (!continuation.isActive) return@getMyMutedInfo
                val muteInfo = MuteInfoModel(
                    isMuted,
                    remainingTime,
                )
                continuation.resume(muteInfo)
            }
        }
    }

    /**
     * [increaseMetaCounter] 는 현재 선택(입장)한 채널의 메타카운터를 증가시킵니다.
     * 메타카운터는 키와 값으로 나뉘어진 정보입니다.
     *
     * @param [metaCounterMap] 증가 시킬 메타카운터((String, Int) 형태)
     *
     */
    suspend fun increaseMetaCounter(metaCounterMap: Map<String, Int>) {
        enteredChannel?.let {
            suspendCoroutine { continuation ->
                it.increaseMetaCounters(metaCounterMap) { _, e ->
                    if (e != null) {
                        continuation.resumeWithException(e)
                        return@increaseMetaCounters
                    }
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * [Handler] 는 SendBird 오픈 채널 핸들러입니다.
     * 현재 입장한 채널의 이벤트만 처리합니다.
     *
     * onMessageReceived(channel, message)
     * - 채널에 메시지가 수신되었을 때의 핸들러입니다.
     *
     * onMetaCountersUpdated(channel, metaCounterMap)
     * - 채널의 메타(Meta) 카운터가 변경되었을 때 호출되는 핸들러입니다.
     *
     * onMetaDataUpdated(channel, metaDataMap)
     * - 채널의 메타(Meta) 데이터가 변경되었을 때 호출되는 핸들러입니다.
     *
     * onMessageDeleted(channel, msgId)
     * - 채널의 메시지가 삭제되었을 때 호출되는 핸들러입니다.
     *
     * onChannelParticipantCountChanged(openChannels)
     * - 오픈 채널의 참여자 수가 변경되었을 때 수신되는 핸들러입니다.
     *
     * onUserBanned(channel, restrictedUser)
     * - 현재 사용자가 차단 되었을 때 호출되는 핸들러입니다.
     *
     * onChannelFrozen(channel) / onChannelUnfrozen(channel)
     * - 채널이 Freeze / Unfreeze 되었을 때의 핸들러입니다.
     *
     * onUserMuted(channel, restrictedUser)
     * - 현재 사용자가 채팅 금지 되었을 때 호출되는 핸들러입니다.
     */
    inner class Handler : OpenChannelHandler() {
        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
            // The handler is registered for every channel, so events from any channel other than
            // the entered one are dropped here.
            if (channel.url != enteredChannel?.url) return
            // Handler callbacks are not suspending while emit is, so each event is emitted from
            // its own coroutine. These flows have no replay or buffer: with no collector the value
            // is dropped, and otherwise emit waits for every collector to take it.
            GlobalScope.launch(Dispatchers.Unconfined) {
                _receivedMessage.emit(mapToMessageModel(message))
            }
        }

        override fun onMetaCountersUpdated(
            channel: BaseChannel,
            metaCounterMap: Map<String, Int>
        ) {
            if (channel.url != enteredChannel?.url) return
            GlobalScope.launch(Dispatchers.Unconfined) {
                _metaCounter.emit(metaCounterMap)
            }
        }

        override fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {
            if (channel.url != enteredChannel?.url) return
            GlobalScope.launch(Dispatchers.Unconfined) {
                _metadata.emit(metaDataMap)
            }
        }

        override fun onMessageDeleted(channel: BaseChannel, msgId: Long) {
            if (channel.url != enteredChannel?.url) return
            GlobalScope.launch(Dispatchers.Unconfined) {
                _deletedMessage.emit(msgId)
            }
        }

        override fun onChannelParticipantCountChanged(openChannels: List<OpenChannel>) {
        }

        override fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {
            if (channel.url != enteredChannel?.url) return
            // Only a ban of the connected user is emitted. If no user is connected, the left side
            // is null and never equals the restricted user's id, so nothing is emitted.
            if (user?.userId != restrictedUser.userId) return
            GlobalScope.launch(Dispatchers.Unconfined) {
                _banned.emit(true)
            }
        }

        override fun onChannelFrozen(channel: BaseChannel) {
            if (channel.url != enteredChannel?.url) return
            GlobalScope.launch(Dispatchers.Unconfined) {
                _isFrozen.emit(true)
            }
        }

        override fun onChannelUnfrozen(channel: BaseChannel) {
            if (channel.url != enteredChannel?.url) return
            GlobalScope.launch(Dispatchers.Unconfined) {
                _isFrozen.emit(false)
            }
        }

        override fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {
            if (channel.url != enteredChannel?.url) return
            // Same rule as for bans: only a mute of the connected user is emitted.
            if (user?.userId != restrictedUser.userId) return
            GlobalScope.launch(Dispatchers.Unconfined) {
                _muted.emit(true)
            }
        }
    }

    /**
     * [SendbirdConnectionHandler] 는 SendBird 서버와의 연결 상태를 [isConnectionClosed]에 반영합니다.
     */
    inner class SendbirdConnectionHandler : ConnectionHandler {
        /**
         * Any successful connection, including the one started by connect(), clears the closed
         * flag.
         */
        override fun onConnected(userId: String) {
            isConnectionClosed = false
        }

        override fun onDisconnected(userId: String) {
        }

        /**
         * The flag turns true only when reconnecting gives up; a plain disconnect or a reconnect
         * in progress leaves it unchanged.
         */
        override fun onReconnectFailed() {
            isConnectionClosed = true
        }

        override fun onReconnectStarted() {
        }

        override fun onReconnectSucceeded() {
        }
    }

    companion object {
        private const val CONNECTION_HANDLER_ID = "connection_handler_id"
        private const val HANDLER_ID = "channel_handler_id"
    }
}
