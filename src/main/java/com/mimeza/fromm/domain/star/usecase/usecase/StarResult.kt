/*
 * Pairs a star flag with a user id; toString labels it Result.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

internal data class StarResult(val isStar: Boolean, val userId: String) {
    override fun toString(): String = "Result(isStar=$isStar, userId=$userId)"
}
