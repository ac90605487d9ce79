/*
 * Holds an access token and an optional second access token.
 */
package auth.model

 data class FirebaseAuthToken(
    val accessToken: String,
    val secondAccessToken: String?
)
