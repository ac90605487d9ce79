package auth.model

/**
 * Account data class
 */
data class Account(val username: String, val password: String)
