/*
 * Holds one alarm entry as a content block with a checked flag.
 */
package app.chat.model3

import text.DisplayText

data class Alarm(
    val id: String = "",
    val title: DisplayText,
    val isChecked: Boolean = false,
): ContentBlock()
