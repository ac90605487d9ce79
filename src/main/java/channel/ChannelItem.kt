package channel

/** One of the user's Fromm channels. */
data class ChannelItem(
    val id: String,
    val path: String,
    val channelUrl: String,
    val profileUrl: String,
    val name: String,
    val description: String,
)
