/*
 * Holds the SendbirdException that ended a session as a SessionState; two instances are equal
 * exactly when their errors are equal, and the hash follows the error.
 */
package com.sendbird.android.internal.network.session

import com.sendbird.android.exception.SendbirdException

internal class SessionRevoked(val error: SendbirdException) : SessionState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRevoked) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "SessionRevoked(error=$error)"
    }
}
