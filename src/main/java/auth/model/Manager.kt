/*
 * A User carrying an id, a username and a push token.
 */
package auth.model

data class Manager(
    override val id: String,
    val username: String,
    override val pushToken: String
): User() {
    override fun toString(): String =
        "Manager(id=${id}, username=${username}, pushToken=${pushToken})"
}
