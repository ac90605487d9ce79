/*
 * AuthCredentials result that wraps the Auth returned by a successful login.
 */
package com.mimeza.fromm.domain.arti.usecases.auth

import auth.model.Auth

data class Success(val auth: Auth) : AuthCredentials()
