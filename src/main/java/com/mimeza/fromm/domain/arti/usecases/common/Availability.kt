package com.mimeza.fromm.domain.arti.usecases.common

/** The app may be used: no forced update and no service check. */
data object Available : CommonUseCaseBase()

/** The installed version is older than the forced-update version. */
data object AccessDenied : CommonUseCaseBase()
