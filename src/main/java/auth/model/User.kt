package auth.model

/**
 * The signed-in user: a star's Profile or a Manager.
 */
sealed class User {
    abstract val id: String
    abstract val pushToken: String
}
