/*
 * Carries a star id and an enabled flag for a push update, and toString labels it Param.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

data class UpdateChatRoomPushParam(
    val starId: String,
    val enabled: Boolean
) {
    override fun toString(): String = "Param(starId=$starId, enabled=$enabled)"
}
