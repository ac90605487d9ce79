/*
 * Identifies a star's chats; LatestChatMapper copies starId into its result.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

data class StarChatParam(
    val starId: String,
    val databaseId: Int
) {
    override fun toString(): String {
        return "Param(starId=$starId, databaseId=$databaseId)"
    }
}
