/*
 * Value holder for one chat room's id, title, optional start time, targets and token.
 */
package app.chat.model

import java.util.Date

data class RoomInfo(
    val roomId: String,
    val title: String,
    val startedAt: Date?,
    val targets: List<Any>,
    val chatToken: String
)
