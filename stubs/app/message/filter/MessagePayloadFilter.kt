// Stand-in for Sendbird Chat's message payload filter (repackaged as app.message.filter, not served): which
// extra parts of a message a message list answers with. The open-channel stand-in's messages have none of
// them, so it answers the same either way.
package app.message.filter

data class MessagePayloadFilter(
    val includeMetaArray: Boolean,
    val includeReactions: Boolean,
    val includeParentMessageInfo: Boolean,
    val includeThreadInfo: Boolean,
)
