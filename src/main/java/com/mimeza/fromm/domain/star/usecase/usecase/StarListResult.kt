/*
 * Pairs a star id with a list and compares by value, using the id and element-wise list equality
 * in equals and hashCode. The ArrayList passed in is stored without copying behind a List type, so
 * it stays shared with the caller.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import java.util.ArrayList

class StarListResult(val starId: String, list: ArrayList<*>) {
    val list: List<*> = list

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StarListResult) return false

        if (!starId.equals(other.starId)) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = starId.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }

    override fun toString(): String {
        return "Result(starId=$starId, list=$list)"
    }
}
