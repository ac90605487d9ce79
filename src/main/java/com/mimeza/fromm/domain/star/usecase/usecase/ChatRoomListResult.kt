/*
 * Pairs a list of chat rooms with one star flag, and toString labels the pair Result rather than
 * the class name.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatRoomModel

data class ChatRoomListResult(val isStar: Boolean, val chatRooms: List<ChatRoomModel>) {
    override fun toString(): String = "Result(isStar=$isStar, chatRooms=$chatRooms)"
}
