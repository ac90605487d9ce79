/*
 * Holds the user returned by GetUserProfileUseCase; toString prints it under the label Result.
 */
package com.mimeza.fromm.domain.arti.usecases.user

import auth.model.User

data class GetUserProfileResult(
    val user: User,
) {
    override fun toString(): String = "Result(user=$user)"
}
