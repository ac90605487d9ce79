package state

/** The room name input: prefilled with the current name, cleared, or being typed (its length). */
sealed interface NameValidationState {
    data object Prefilled : NameValidationState
    data object Cleared : NameValidationState
    data class Typing(val length: Int) : NameValidationState
}
