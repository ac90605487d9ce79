package com.mimeza.fromm.domain.arti.usecases.auth

/**
 * Answer of CheckIfUsernameExistUseCase: Available when an account has the name (sign-in goes
 * on), Taken when none has.
 */
sealed class Check

data object Available : Check()

data object Taken : Check()
