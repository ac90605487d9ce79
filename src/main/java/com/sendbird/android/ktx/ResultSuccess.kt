/*
 * Success case of Result holding any nullable value. A null value hashes to 0, and two successes
 * holding null compare equal.
 */
package com.sendbird.android.ktx

class ResultSuccess(val value: Any?) : Result() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultSuccess) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Success(value=$value)"
    }
}
