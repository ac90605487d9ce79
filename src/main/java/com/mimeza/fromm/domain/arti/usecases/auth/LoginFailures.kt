package com.mimeza.fromm.domain.arti.usecases.auth

/** Wrong username or password. */
data object OtherLoginFailure : AuthFailure()

/** Auto-login without a stored refresh token. */
data object RefreshTokenNotFoundFailure : AuthCredentials()

/** The account is signed in on another device. */
data object DeviceIdIncorrectFailure : AuthCredentials()
