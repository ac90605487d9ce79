package com.mimeza.fromm.feature.arti.auth.password

/** The screen has started. */
object OnStart : PasswordAction()

/** Effects of the password screen. */
object ScreenStarted : PasswordViewState()

object ShowLoading : PasswordViewState()

object HideLoading : PasswordViewState()

/** The sign-in and its success chain are done: go home. */
object LoginSuccess : PasswordViewState()

/** An error the screen did not expect: the common error popup. */
object ShowInternalError : PasswordViewState()
