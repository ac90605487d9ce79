package auth.model

/**
 * Auth credentials combine user credentials (tokens)
 * and resource credentials.
 */
data class Auth(val user: OAuthToken, val resource: Resource)
