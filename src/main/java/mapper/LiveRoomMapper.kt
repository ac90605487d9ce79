package mapper

import app.chat.model.BroadcastRoom
import app.chat.model.ChatPolicy
import app.chat.model.CheckJoinResultType
import app.chat.model.Guest
import app.chat.model.Host
import app.chat.model.PlaybackRoom
import app.chat.model.RoomInfo
import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.mimeza.fromm.domain.live.models.Guest.Level
import com.mimeza.fromm.domain.live.models.RoomInfo.Target
import java.util.Date
import java.util.Locale

/** A server target name ("channel", "membership", "message"); null for a name the app does not know. */
fun String.parseTarget(): Target? = Target.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }

/**
 * The room as its caller sees it: the host gets a BroadcastRoom (the server sends it the broadcast
 * part), anyone else a PlaybackRoom with its own level, playback URL and chat policy.
 */
fun LiveRoomDataModel.toLiveRoomInfo(): CheckJoinResultType {
    val nickname = host.nickname[Locale.getDefault().language] ?: host.nickname.values.firstOrNull() ?: ""
    val roomHost = Host(host.userId, host.profileUrl, nickname)
    val roomInfo = RoomInfo(id, title, startedAt?.let { Date(it) }, targets.mapNotNull { it.parseTarget() }, user.chatToken)
    val broadcast = broadcast ?: return PlaybackRoom(
        roomHost,
        roomInfo,
        Guest(user.level.parseLevel(user.hasSupervisor), user.userId, user.nickname ?: ""),
        user.playbackUrl ?: "",
        user.chatPolicy.let { ChatPolicy(it?.maxSendCount ?: 0, it?.duration ?: 0, it?.forbiddenWords.orEmpty()) }
    )
    return BroadcastRoom(roomHost, roomInfo, broadcast.streamUrl ?: "")
}

/** "manager" is a super manager only with a supervisor's rights. */
private fun String.parseLevel(hasSupervisor: Boolean): Level = when (lowercase()) {
    "star", "arti" -> Level.ARTI
    "manager" -> if (hasSupervisor) Level.SUPER_MANAGER else Level.MANAGER
    "super_manager" -> Level.SUPER_MANAGER
    else -> Level.FAN
}
