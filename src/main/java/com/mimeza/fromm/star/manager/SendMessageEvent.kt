/*
 * Immutable value holding a message id, an optional type and a hasNick flag.
 */
package com.mimeza.fromm.star.manager

data class SendMessageEvent(
    val messageId: String,
    val type: String?,
    val hasNick: Boolean
)
