package app.chat.model3

/**
 * The header row of the translation language list; equality and hashCode depend on id alone.
 */
data class Header(
    val id: String = ""
): ContentBlock()
