/*
 * A host's user id, profile image URL and nickname.
 */
package app.chat.model

data class Host(
    val userId: String,
    val profileUrl: String,
    val nickname: String
)
