/*
 * Failure case of AuthResult. Equality and hash depend only on the wrapped exception, so two
 * failures holding equal exceptions compare equal; toString prints Failure(exception=...).
 */
package com.sendbird.android.ktx

import com.sendbird.android.exception.SendbirdException

class AuthResultFailure(val exception: SendbirdException) : AuthResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthResultFailure) return false

        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Failure(exception=$exception)"
    }
}
