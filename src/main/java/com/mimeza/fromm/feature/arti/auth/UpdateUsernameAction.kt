/*
 * Carries a new username into AuthViewModel.action.
 */
package com.mimeza.fromm.feature.arti.auth

data class UpdateUsernameAction(val username: String) : AuthAction() {
    override fun toString(): String = "UpdateUsername(username=$username)"
}
