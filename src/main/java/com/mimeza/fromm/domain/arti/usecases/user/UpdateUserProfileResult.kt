/*
 * Holds the profile returned after an update; toString prints it under the label Result.
 */
package com.mimeza.fromm.domain.arti.usecases.user

import auth.model.Profile

data class UpdateUserProfileResult(
    val user: Profile,
) {
    override fun toString(): String = "Result(user=$user)"
}
