/*
 * AuthFailure subtype that wraps an Auth, and its toString prints it as Success(auth=...).
 */
package com.mimeza.fromm.domain.arti.usecases.auth

import auth.model.Auth

data class SuccessOutcome(val auth: Auth) : AuthFailure() {
    override fun toString(): String = "Success(auth=$auth)"
}
