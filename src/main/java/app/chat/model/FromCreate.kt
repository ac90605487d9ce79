/*
 * Entry point with a channel's profile, flags and live-access list; its target channel is
 * channelId.
 */
package app.chat.model

data class FromCreate(
    val channelId: String,
    val profileUrl: String,
    val nickname: String,
    val hasMembership: Boolean,
    val hasMessage: Boolean,
    val liveAccessible: List<String>
) : EntryPoint() {
    override fun targetChannelId(): String = this.channelId
}
