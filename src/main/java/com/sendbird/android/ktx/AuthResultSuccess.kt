/*
 * Success case of AuthResult. Equality and hash depend only on the authenticated user, so two
 * results for equal users compare equal; toString prints Success(authUser=...).
 */
package com.sendbird.android.ktx

import auth.AuthUser

class AuthResultSuccess(val authUser: AuthUser) : AuthResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthResultSuccess) return false

        if (authUser != other.authUser) return false

        return true
    }

    override fun hashCode(): Int {
        return authUser.hashCode()
    }

    override fun toString(): String {
        return "Success(authUser=$authUser)"
    }
}
