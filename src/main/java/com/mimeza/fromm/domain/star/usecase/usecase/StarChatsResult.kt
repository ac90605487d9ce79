/*
 * One star's chat result; chats is a single nullable ChatDto, not a list.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import app.chat.model2.ChatDto

data class StarChatsResult(val starId: String, val chats: ChatDto?) {
    override fun toString(): String {
        return "Result(starId=$starId, chats=$chats)"
    }
}
