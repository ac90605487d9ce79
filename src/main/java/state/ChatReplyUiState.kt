package state

import app.chat.model3.ChatEntry

/** The replies shown (dividers included); isPaging is false when the page replaced the list. */
data class ChatReplyUiState(val items: List<ChatEntry>, val isPaging: Boolean)
