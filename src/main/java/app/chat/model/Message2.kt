/*
 * Holds one chat message's content, nickname, user id, message id and creation time as a value
 * type, with its own hash and string form.
 */
package app.chat.model

data class Message2(
    val content: String,
    val nickname: String,
    val messageId: Long,
    val userId: String,
    val createdAt: Long
) {
    // hashCode and toString take messageId first, unlike the constructor order.
    override fun hashCode(): Int {
        // Fields are folded with multiplier 31, and equals stays the generated one over the same
        // five fields, so equal messages still hash equal.
        var result = messageId.hashCode()
        result = result * 31 + content.hashCode()
        result = result * 31 + nickname.hashCode()
        result = result * 31 + userId.hashCode()
        result = result * 31 + createdAt.hashCode()
        return result
    }

    override fun toString(): String =
        "Message(messageId=$messageId, content=$content, nickname=$nickname, userId=$userId, createdAt=$createdAt)"
}
