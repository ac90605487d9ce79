/*
 * Failure case of Result. Equality and hash depend only on the wrapped exception, so failures with
 * equal exceptions compare equal; toString prints Failure(exception=...).
 */
package com.sendbird.android.ktx

import com.sendbird.android.exception.SendbirdException

class ResultFailure(val exception: SendbirdException) : Result() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultFailure) return false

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
