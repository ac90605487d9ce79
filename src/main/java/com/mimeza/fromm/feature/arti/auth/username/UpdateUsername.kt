/*
 * Model event carrying the username that passed the availability check.
 */
package com.mimeza.fromm.feature.arti.auth.username

data class UpdateUsername(
	val username: String
) : UsernameModel()
