/*
 * Join result for a live broadcast; it reports its own roomInfo as the current room.
 */
package app.chat.model

data class BroadcastRoom(
    val host: Host,
    val roomInfo: RoomInfo,
    val streamUrl: String
) : CheckJoinResultType() {
    override fun currentRoomInfo(): RoomInfo = this.roomInfo
}
