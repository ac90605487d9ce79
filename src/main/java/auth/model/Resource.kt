/*
 * Resource credentials held in Auth: signature, policy, public key and domain.
 */
package auth.model

data class Resource(
    val signature: String,
    val policy: String,
    val publicKey: String,
    val domain: String
)
