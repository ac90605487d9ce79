/*
 * Holds one gallery entry as a content block with plain-string content.
 */
package app.chat.model3

import text.DisplayText

data class Gallery(
    val id: String = "",
    val title: DisplayText,
    val content: String = "",
): ContentBlock()
