package com.mimeza.fromm.feature.arti.auth.username

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Replaces the username; the error and button follow it by the username rules, the checkbox is
 * kept.
 */
data class OnUsernameChanged(
	val username: String
) : StateTransform({ previousState: UsernameState ->
	previousState.copy(username = username).usernameRules()
})
