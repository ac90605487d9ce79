/*
 * Holds what is shown for a deleted fan message; its time is passed up to ChatEntry as the entry
 * date.
 */
package app.chat.model3

import text.DisplayText
import java.util.Date

data class DeletedFanMessage(
    override val id: String,
    val name: String,
    val message: DisplayText,
    val time: Date,
    val profileRandomNumber: Int,
    override val starId: String = ""
) : ChatEntry(time)
