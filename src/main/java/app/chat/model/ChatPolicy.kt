/*
 * Chat sending rules: a maximum send count, a duration and a list of forbidden words.
 */
package app.chat.model

data class ChatPolicy(
    val maxSendCount: Int,
    val duration: Int,
    val forbiddenWords: List<String>
)
