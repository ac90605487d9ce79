/*
 * Success result holding the filtered previous messages; its toString labels it Success.
 */
package com.mimeza.fromm.domain.live.usecases

import app.chat.model.Message2

data class PreviousMessagesSuccess(val messages: List<Message2>) : LiveRequestBase() {
    override fun toString() = "Success(messages=$messages)"
}
