/*
 * Latest chats of one star; List<*> holds whatever convertChats returns.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

data class LatestChatsResult(
    val starId: String,
    val latestChats: List<*>
) {
    override fun toString(): String {
        return "Result(starId=$starId, latestChats=$latestChats)"
    }
}
