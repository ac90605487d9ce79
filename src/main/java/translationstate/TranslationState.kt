package translationstate

/** The selected language code and the rows of the language list (a Header, then the languages). */
data class TranslationState(val selectedCode: String, val items: List<Any>)
