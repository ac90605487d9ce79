/*
 * Parcelable LiveParamData that carries four strings: channel, live room, profile URL and channel
 * path.
 */
package app.live.room

import kotlinx.parcelize.Parcelize

@Parcelize
data class JoinLiveRoom(val channelId: String, val liveRoomId: String, val profileUrl: String, val channelPath: String): LiveParamData()
