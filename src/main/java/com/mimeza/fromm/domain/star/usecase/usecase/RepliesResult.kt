/*
 * Holds the chat list emitted by the replies collector.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import app.chat.model2.ChatDto

data class RepliesResult(
    val list : List<ChatDto>
) {
    override fun toString() = "Result(list=$list)"
}
