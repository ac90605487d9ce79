/*
 * Carries the username passed to CheckIfUsernameExistUseCase's lookup.
 */
package com.mimeza.fromm.domain.arti.usecases.auth

data class UsernameParam(
    val username: String,
) {
    override fun toString(): String = "Param(username=$username)"
}
