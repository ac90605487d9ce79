package com.mimeza.fromm.feature.arti.auth.password

// Action
data class OnClickConfirmButton(val username: String) : PasswordAction()
