package app.chat.model

/** A live room as the caller sees it: its host's room (BroadcastRoom) or a viewer's (PlaybackRoom). */
sealed class CheckJoinResultType {
    abstract fun currentRoomInfo(): RoomInfo
}
