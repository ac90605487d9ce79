/*
 * Row for one translation language, holding its display title and enabled flag.
 */
package app.chat.model3

import text.DisplayText

data class Translation(
    val id: String = "",
    val title: DisplayText,
    val isTranslationEnabled: Boolean,
    val translationLanguageCode: String
): ContentBlock()
