package app.chat.model3

/**
 * One language of the translation language list; isChecked marks the selected one.
 */
data class TranslationItem(
    val name: String,
    val code: String,
    val isChecked: Boolean = false,
): ContentBlock()
