// Stand-in for Sendbird Chat (not served): a channel message, as kept in backend.Store (layout in SendbirdChat).
package com.sendbird.android.message

import com.sendbird.android.user.Sender

enum class SendingStatus { NONE, PENDING, FAILED, SUCCEEDED, CANCELED, SCHEDULED }

enum class ReplyType { NONE, ALL, ONLY_REPLY_TO_CHANNEL }

open class BaseMessage internal constructor(
    val channelUrl: String,
    val messageId: Long,
    val message: String,
    val data: String,
    val createdAt: Long,
    val sender: Sender?,
    val sendingStatus: SendingStatus,
    val errorCode: Int,
) {
    /** Silent messages are not modelled; every message counts as unread-worthy. */
    val isSilent: Boolean get() = false

    /** A short form for logs: id, time and text. */
    val summary: String get() = "messageId=$messageId, createdAt=$createdAt, message=$message"
}

class UserMessage internal constructor(
    channelUrl: String, messageId: Long, message: String, data: String, createdAt: Long, sender: Sender?,
) : BaseMessage(channelUrl, messageId, message, data, createdAt, sender, SendingStatus.SUCCEEDED, 0)
