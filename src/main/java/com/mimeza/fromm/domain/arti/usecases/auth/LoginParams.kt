/*
 * Holds a username and password, and toString masks the password as four asterisks.
 */
package com.mimeza.fromm.domain.arti.usecases.auth

data class LoginParams(val username: String, val password: String) {
    override fun toString(): String = "Param(username=$username, password=****)"
}
