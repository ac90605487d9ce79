/*
 * Wraps one token string; its text form prints the token itself.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

data class TokenResult(
    val token: String,
) {
    override fun toString() = "Result(token=$token)"
}
