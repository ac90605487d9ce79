package app.chat.model3

/**
 * Extends TextInputAction, not ContentBlock; equality and hashCode depend on id alone.
 */
data class Header(
    val id: String = ""
): TextInputAction()
