/*
 * Token set held as the user part of Auth: access and refresh tokens, an expiry value and a level
 * string.
 */
package auth.model

data class OAuthToken(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val level: String
) {
    override fun toString(): String =
        "User(accessToken=${accessToken}, refreshToken=${refreshToken}, expiresIn=${expiresIn}, level=${level})"
}
