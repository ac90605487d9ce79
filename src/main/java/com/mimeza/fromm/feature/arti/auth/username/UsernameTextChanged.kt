/*
 * Action carrying the new username text, which the view model passes to the OnUsernameChanged
 * reducer.
 */
package com.mimeza.fromm.feature.arti.auth.username

data class UsernameTextChanged(
	val text: String
) : UsernameAction() {
	override fun toString(): String = "OnUsernameChanged(text=$text)"
}
