/*
 * A live stream event that wraps a single chat message.
 */
package app.chat.model

data class Chat(
    val message: Message2
) : LiveStream()
