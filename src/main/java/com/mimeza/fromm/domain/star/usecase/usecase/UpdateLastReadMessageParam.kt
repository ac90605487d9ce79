/*
 * Names a star and the creation time of its last read message, and toString labels it Param.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import java.util.Date

data class UpdateLastReadMessageParam(
    val starId: String,
    val lastReadMessageCreatedAt: Date
) {
    override fun toString(): String = "Param(starId=$starId, lastReadMessageCreatedAt=$lastReadMessageCreatedAt)"
}
