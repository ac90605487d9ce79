package com.mimeza.fromm.feature.arti.auth.username

/** The next button: check that an account has this username. */
object ContinueClicked : UsernameAction()

object BackClicked : UsernameAction()

/** The terms link beside the checkbox. */
object OpenTerms : UsernameAction()

object ShowLoading : UsernameViewState()

object HideLoading : UsernameViewState()

/** The username is an account's: go on to the password. */
object UsernameAccepted : UsernameViewState()

object ExitScreen : UsernameViewState()

/** An error the screen did not expect: the common error popup. */
object ShowError : UsernameViewState()
