/*
 * Holds the same two fields as the param after the update, and toString labels it Result.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import java.util.Date

data class UpdateLastReadMessageResult(
    val starId: String,
    val lastReadMessageCreatedAt: Date
) {
    override fun toString(): String = "Result(starId=$starId, lastReadMessageCreatedAt=$lastReadMessageCreatedAt)"
}
