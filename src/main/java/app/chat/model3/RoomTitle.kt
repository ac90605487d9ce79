/*
 * Holds a room title block whose title and content are both DisplayText.
 */
package app.chat.model3

import text.DisplayText

data class RoomTitle(
    val id: String = "",
    val title: DisplayText,
    val content: DisplayText,
): ContentBlock()
