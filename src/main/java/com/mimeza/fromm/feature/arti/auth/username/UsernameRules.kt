package com.mimeza.fromm.feature.arti.auth.username

/** The characters a username may hold (R.string.username_available_chars says so on screen). */
private val USERNAME_CHARS = Regex("[A-Za-z0-9._-]+")

/**
 * The button and error follow the username and the terms checkbox: a name with other characters
 * shows the error; the button needs a valid name and the checked box.
 */
fun UsernameState.usernameRules(): UsernameState {
    val valid = USERNAME_CHARS.matches(username)
    return copy(
        showInputBoxError = username.isNotEmpty() && !valid,
        isButtonEnabled = valid && isChecked,
    )
}
