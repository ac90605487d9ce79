package app.channel.params

import app.log.AppLogger
import app.message.filter.MessagePayloadFilter
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.internal.utils.d_2
import com.sendbird.android.message.ReplyType

/**
 * Parameters used to get a list of messages.
 */
class MessageListParams {
    /**
     * The maximum number of results to return before the specified timestamp.
     */
    var previousResultSize: Int = 0

    /**
     * The maximum number of results to return after the specified timestamp.
     */
    var nextResultSize: Int = 0

    /**
     * When loading messages, returns all types of messages or only those of the specified type.
     */
    var messageType: MessageTypeFilter = MessageTypeFilter.ALL

    /**
     * Data of the custom type in which messages are categorized before loading.
     */
    var customType: String? = null

    /**
     * Data of the custom types in which messages are categorized before loading.
     */
    var customTypes: ArrayList<String>? = null

    /**
     * Returning messages with the specified senders only.
     */
    var senderUserIds: List<String>? = null

    /**
     * Whether to return messages that are inclusive to the specified timestamp.
     * The default value is false.
     */
    var inclusive: Boolean = false

    /**
     * Whether to return messages in reverse. The default value is false.
     */
    var reverse: Boolean = false

    /**
     * Filter applied to the payload of the returned messages.
     */
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter(false, false, false, false)

    /**
     * The reply type of the messages to return.
     */
    var replyType: ReplyType = ReplyType.NONE

    /**
     * Whether to retrieve the subchannel messages only.
     */
    var showSubchannelMessagesOnly = false

    /**
     * Gets a copy of the [MessageListParams] instance with the given values.
     *
     * @return The copy of the [MessageListParams] instance.
     */
    fun copy(
        previousResultSize: Int = this.previousResultSize,
        nextResultSize: Int = this.nextResultSize,
        messageTypeFilter: MessageTypeFilter = this.messageType,
        customType: String? = this.customType,
        customTypes: Collection<String>? = refinedCustomTypes,
        senderUserIds: List<String>? = this.senderUserIds,
        inclusive: Boolean = this.inclusive,
        reverse: Boolean = this.reverse,
        messagePayloadFilter: MessagePayloadFilter = this.messagePayloadFilter,
        replyType: ReplyType = this.replyType,
        showSubchannelMessagesOnly: Boolean = this.showSubchannelMessagesOnly
    ): MessageListParams {
        // When no customTypes argument is passed, the default comes from refinedCustomTypes, which
        // is never null. So a lone customType "a" reaches d_2.g as ["a"]. The result is a fresh
        // instance, so setting fields on it leaves this one unchanged.
        return MessageListParams().apply {
            this.previousResultSize = previousResultSize
            this.nextResultSize = nextResultSize
            this.messageType = messageTypeFilter
            // The sender list is copied, so later changes to the source list are not seen by the
            // copy.
            this.senderUserIds = senderUserIds?.toMutableList()
            this.inclusive = inclusive
            this.reverse = reverse
            // The payload filter is copied rather than shared, so the copy never holds the same
            // filter instance as this one.
            this.messagePayloadFilter = messagePayloadFilter.copy()
            this.replyType = replyType
            this.showSubchannelMessagesOnly = showSubchannelMessagesOnly

            // Resolves which of the custom types and the custom type the copy takes over
            val (newCustomTypes, newCustomType) = d_2.g(
                this@MessageListParams.customTypes?.toMutableList(), customTypes,
                this@MessageListParams.customType, customType
            )
            // A null result leaves the copy's customTypes at its default null. The list is
            // rewrapped so the copy owns its own ArrayList.
            newCustomTypes?.let { this.customTypes = ArrayList(it.toMutableList()) }
            // A null result leaves customType null on the copy.
            newCustomType?.let { this.customType = it }
        }
    }

    /**
     * Returns refined data of custom types in [customTypes] or [customType] in which messages are categorized before loading.
     * It returns [customTypes] first, then [customType]
     */
    val refinedCustomTypes: Collection<String>
        get() {
            // A lone customType is wrapped in a one-item list. For example, customTypes null and
            // customType "a" gives ["a"].
            if (this.customTypes?.toMutableList() == null && this.customType != null) {
                return listOf(this.customType!!)
            } else {
                // When both are set, customTypes wins and customType is ignored. The warning
                // records that.
                if (this.customType != null) {
                    AppLogger.logWarn("customType value ${this.customType} will be overwritten by customTypes value.")
                }
            }
            // This is never null. With neither value set, an empty list is returned.
            return (this.customTypes?.toMutableList()) ?: emptyList()
        }
    fun describe(): String {
        return "BaseMessageListParams(" +
            "previousResultSize=$previousResultSize, " +
            "nextResultSize=$nextResultSize, " +
            "messageType=$messageType, " +
            "customType=$customType, " +
            "customTypes=${customTypes?.toMutableList()}, " +
            "senderUserIds=$senderUserIds, " +
            "inclusive=$inclusive, " +
            "reverse=$reverse, " +
            "messagePayloadFilter=$messagePayloadFilter, " +
            "refinedCustomTypes=$refinedCustomTypes)"
    }
    /**
     * Reply fields come first, followed by the shared field dump from describe.
     */
    override fun toString(): String {
        return "MessageListParams(" +
            "replyType=$replyType, " +
            "showSubchannelMessagesOnly=$showSubchannelMessagesOnly) ${describe()}"
    }
}
