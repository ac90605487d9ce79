package translationevent

/** The translation switch was turned on or off. */
data class SwitchEvent(val isChecked: Boolean)

/** Leaving the language screen: whether to translate, and into which language. */
data class TranslateRequest(val translate: Boolean, val code: String)
