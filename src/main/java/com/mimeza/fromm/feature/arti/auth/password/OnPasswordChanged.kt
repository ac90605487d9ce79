/*
 * Action carrying the password text as the user types it.
 */
package com.mimeza.fromm.feature.arti.auth.password

data class OnPasswordChanged(val text : String) : PasswordAction() {
    /**
     * Masks the text so logs never show the typed password.
     */
    override fun toString(): String = "OnPasswordChanged(text=****)"
}
