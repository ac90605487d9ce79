/*
 * Holds a star id and an optional cutoff date by value: equals and hashCode use both fields, two
 * null dates count as equal, and toString prints it as Param.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import java.util.Date

class StarBeforeParam(val starId: String, val before: Date?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StarBeforeParam) return false

        if (!starId.equals(other.starId)) return false
        if (before != other.before) return false

        return true
    }

    override fun hashCode(): Int {
        var result = starId.hashCode()
        // A null date adds 0, so it hashes the same as a date whose hash is 0.
        result = 31 * result + (before?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Param(starId=$starId, before=$before)"
    }
}
