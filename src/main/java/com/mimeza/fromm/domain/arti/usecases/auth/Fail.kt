/*
 * AuthCredentials result that carries a failure reason, such as an exception message.
 */
package com.mimeza.fromm.domain.arti.usecases.auth

data class Fail(val reason: String) : AuthCredentials()
