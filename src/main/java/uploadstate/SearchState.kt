package uploadstate

/** The text of the chat input: empty (blank), or the text typed. */
sealed interface SearchState

data object EmptySearchState : SearchState

data class SearchQuery(val text: String) : SearchState
