/*
 * Join result for a playback room with guest and chat policy; withPlaybackUrl returns a copy with
 * only the URL changed.
 */
package app.chat.model

data class PlaybackRoom(
    val host: Host,
    val roomInfo: RoomInfo,
    val guest: Guest,
    val playbackUrl: String,
    val chatPolicy: ChatPolicy
) : CheckJoinResultType() {
    override fun currentRoomInfo(): RoomInfo = this.roomInfo
    
    fun withPlaybackUrl(playbackUrl: String): PlaybackRoom = copy(playbackUrl = playbackUrl)
}
