/*
 * Carries the push token to register; toString prints the token itself.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

data class RegisterPushTokenParam(val token: String) {
    override fun toString(): String = "Param(token=$token)"
}
