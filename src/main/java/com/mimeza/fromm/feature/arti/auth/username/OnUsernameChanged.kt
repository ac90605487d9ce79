package com.mimeza.fromm.feature.arti.auth.username

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Replaces only the username; error, button and checkbox flags are kept.
 */
data class OnUsernameChanged(
	val username: String
) : StateTransform({ previousState: UsernameState ->
	previousState.copy(username = username)
})
