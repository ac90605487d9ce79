/*
 * Carries the profile that UpdateUserProfileUseCase sends to the repository.
 */
package com.mimeza.fromm.domain.arti.usecases.user

import auth.model.Profile

data class UpdateUserProfileParam(
    val user: Profile,
) {
    override fun toString(): String = "Param(user=$user)"
}
