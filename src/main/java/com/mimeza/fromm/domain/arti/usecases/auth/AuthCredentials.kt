package com.mimeza.fromm.domain.arti.usecases.auth

/**
 * Empty base of the auto-login results (Success, Fail, RefreshTokenNotFoundFailure,
 * DeviceIdIncorrectFailure); subclasses must define all fields and equality.
 */
sealed class AuthCredentials
