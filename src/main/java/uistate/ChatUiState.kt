package uistate

/** The live chat input: nothing typed, or the text typed. */
sealed interface ChatUiState

data object ChatUiStateNone : ChatUiState

data class ChatUiStateLoaded(val text: String) : ChatUiState
