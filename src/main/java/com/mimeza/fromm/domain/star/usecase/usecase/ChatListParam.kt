/*
 * Bundles the inputs of a chat list query; after may be null, and toString then prints null.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import java.util.Date

data class ChatListParam(
    val isStar: Boolean,
    val starId: String,
    val after: Date?,
    val databaseId: Int
) {
    override fun toString(): String {
        return "Param(isStar=$isStar, starId=$starId, after=$after, databaseId=$databaseId)"
    }
}
