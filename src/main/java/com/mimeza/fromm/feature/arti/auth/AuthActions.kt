package com.mimeza.fromm.feature.arti.auth

/** Shows the common error popup over the login screens. */
object ShowErrorAction : AuthAction()

/** Clears the cache, credentials and data store when the login starts. */
object ClearLocalDataAction : AuthAction()
