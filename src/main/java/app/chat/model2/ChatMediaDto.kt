/*
 * Immutable record tying one media item's type, content, thumbnail and running time to a chat id.
 */
package app.chat.model2

data class ChatMediaDto(
    val chatId: String,
    val type: String,
    val content: String,
    val thumbnail: String,
    val runningTime: Long
)
