/*
 * Entry point for joining a live room in a channel; its target is channelId.
 */
package app.chat.model

data class FromJoin(
    val channelId: String,
    val channelPath: String,
    val liveRoomId: String,
    val profileUrl: String
) : EntryPoint() {
    override fun targetChannelId(): String = this.channelId
}
